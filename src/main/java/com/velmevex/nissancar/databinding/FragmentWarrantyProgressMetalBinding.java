/*
 * Binds the fragment_warranty_progress_metal layout: a LinearLayout root holding a card view, a
 * LinearLayout named layoutEmpty, and seven TextViews, among them textRono. The two inflate
 * overloads inflate the layout and call bind, and bind is the only way to the private constructor.
 * A returned instance therefore always has the root and all nine child references set, and a
 * layout missing any of them makes bind throw.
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
public final class FragmentWarrantyProgressMetalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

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

  @NonNull
  public final TextView textRono;

  private FragmentWarrantyProgressMetalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutEmpty,
      @NonNull TextView textAddress, @NonNull TextView textAdvisor, @NonNull TextView textDept,
      @NonNull TextView textPhone, @NonNull TextView textProgress,
      @NonNull TextView textPromisedTime, @NonNull TextView textRono) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutEmpty = layoutEmpty;
    this.textAddress = textAddress;
    this.textAdvisor = textAdvisor;
    this.textDept = textDept;
    this.textPhone = textPhone;
    this.textProgress = textProgress;
    this.textPromisedTime = textPromisedTime;
    this.textRono = textRono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyProgressMetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantyProgressMetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, so bind gets the view
    // it expects. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_warranty_progress_metal, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyProgressMetalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is assigned before each search. A null result jumps out
    // with id naming the missing view. For example, if text_rono is the only missing child, the
    // first eight lookups succeed and the exception names text_rono.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.text_rono;
      TextView textRono = ViewBindings.findChildViewById(rootView, id);
      if (textRono == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, and rootView must be a LinearLayout for this
      // cast.
      return new FragmentWarrantyProgressMetalBinding((LinearLayout) rootView, cardView, layoutEmpty,
          textAddress, textAdvisor, textDept, textPhone, textProgress, textPromisedTime, textRono);
    }
    // The stored ID is converted to its resource name so the message identifies the view. No
    // partially filled binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
