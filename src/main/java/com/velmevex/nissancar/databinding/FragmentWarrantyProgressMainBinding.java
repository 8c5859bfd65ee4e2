/*
 * Binds the fragment_warranty_progress_main layout. Its LinearLayout root holds a card view, two
 * LinearLayouts named layoutContent and layoutEmpty, and six TextViews for address, advisor,
 * department, phone, progress and promised time. inflate builds the tree and calls bind. bind
 * finds the nine children by ID, stops at the first missing one and throws with its resource name;
 * otherwise it passes them all to the private constructor.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

@SuppressWarnings("all")
public final class FragmentWarrantyProgressMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * layoutContent and layoutEmpty are both present in every returned binding. Nothing in this
   * class chooses which one is visible; that is left to the code using it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAdvisor;

  @NonNull
  public final TextView textDept;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textPromisedTime;

  private FragmentWarrantyProgressMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEmpty, @NonNull TextView textAddress,
      @NonNull TextView textAdvisor, @NonNull TextView textDept, @NonNull TextView textPhone,
      @NonNull TextView textProgress, @NonNull TextView textPromisedTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.textAddress = textAddress;
    this.textAdvisor = textAdvisor;
    this.textDept = textDept;
    this.textPhone = textPhone;
    this.textProgress = textProgress;
    this.textPromisedTime = textPromisedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyProgressMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantyProgressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root itself, which bind requires.
    // Attachment is done separately below only when requested, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_warranty_progress_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyProgressMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below, with id left at
    // the ID being searched. For example, if text_phone is missing, six views have been found and
    // the message names text_phone.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_advisor;
      TextView textAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisor == null) {
        break missingId;
      }

      id = R.id.text_dept;
      TextView textDept = ViewBindings.findChildViewById(rootView, id);
      if (textDept == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_promised_time;
      TextView textPromisedTime = ViewBindings.findChildViewById(rootView, id);
      if (textPromisedTime == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all nine lookups succeed.
      return new FragmentWarrantyProgressMainBinding((LinearLayout) rootView, cardView,
          layoutContent, layoutEmpty, textAddress, textAdvisor, textDept, textPhone, textProgress,
          textPromisedTime);
    }
    // getResourceName converts the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
