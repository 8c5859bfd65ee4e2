/*
 * Binds the seven child views of the fragment_member_points_receive layout, whose root must be a
 * LinearLayout. Both inflate overloads funnel into bind, which looks the views up by ID and builds
 * an instance only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMemberPointsReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView buttonSubmit;

    @NonNull
    public final ImageView buttonToolbarBack;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final EditText editInputCode;

    @NonNull
    public final TextView textSubmit;

    @NonNull
    public final TextView textToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private and called only from bind, after every argument has been checked non-null, so each
     * public field is guaranteed non-null.
     */
    private FragmentMemberPointsReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView buttonSubmit, @NonNull ImageView buttonToolbarBack,
            @NonNull MaterialCardView cardView, @NonNull EditText editInputCode,
            @NonNull TextView textSubmit, @NonNull TextView textToolbarTitle,
            @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.buttonSubmit = buttonSubmit;
      this.buttonToolbarBack = buttonToolbarBack;
      this.cardView = cardView;
      this.editInputCode = editInputCode;
      this.textSubmit = textSubmit;
      this.textToolbarTitle = textToolbarTitle;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentMemberPointsReceiveBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; otherwise parent.addView throws a
     * NullPointerException after inflation.
     */
    @NonNull
    public static FragmentMemberPointsReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view as the layout root, so bind searches the right
      // subtree; parent only supplies layout parameters.
      View root = inflater.inflate(R.layout.fragment_member_points_receive, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentMemberPointsReceiveBinding bind(@NonNull View rootView) {
      // Still holds the failing ID when a break leaves the block, because each lookup sets it
      // before searching.
      int id;
      // Lookups run in declared order and stop at the first absent view; if edit_input_code is
      // missing, text_submit and the later views are never searched.
      missingId: {
        id = R.id.button_submit;
        MaterialCardView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
        if (buttonSubmit == null) {
          break missingId;
        }

        id = R.id.button_toolbar_back;
        ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (buttonToolbarBack == null) {
          break missingId;
        }

        id = R.id.card_view;
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
          break missingId;
        }

        id = R.id.edit_input_code;
        EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
        if (editInputCode == null) {
          break missingId;
        }

        id = R.id.text_submit;
        TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
        if (textSubmit == null) {
          break missingId;
        }

        id = R.id.text_toolbar_title;
        TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (textToolbarTitle == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after all lookups
        // have succeeded.
        return new FragmentMemberPointsReceiveBinding((LinearLayout) rootView, buttonSubmit,
            buttonToolbarBack, cardView, editInputCode, textSubmit, textToolbarTitle,
            toolbar);
      }
      // The resource name, such as one ending in id/button_submit, makes the failing view
      // identifiable in the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
