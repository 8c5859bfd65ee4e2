/*
 * Binds the fragment_contact_service layout, whose root is a LinearLayout, exposing its eight
 * named children as final typed fields. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind looks up each child by id and constructs
 * the binding only once every lookup has succeeded. A missing child makes bind throw a
 * NullPointerException naming the id, so no partly filled binding is ever returned.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentContactServiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonFaq;

  @NonNull
  public final LinearLayout buttonFeedback;

  @NonNull
  public final LinearLayout buttonPhone;

  @NonNull
  public final LinearLayout buttonRoad;

  @NonNull
  public final LinearLayout buttonTextService;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only source of instances and every field is set to a view that was
   * found.
   */
  private FragmentContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonFaq, @NonNull LinearLayout buttonFeedback,
      @NonNull LinearLayout buttonPhone, @NonNull LinearLayout buttonRoad,
      @NonNull LinearLayout buttonTextService, @NonNull ImageView buttonToolbarBack,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonFaq = buttonFaq;
    this.buttonFeedback = buttonFeedback;
    this.buttonPhone = buttonPhone;
    this.buttonRoad = buttonRoad;
    this.buttonTextService = buttonTextService;
    this.buttonToolbarBack = buttonToolbarBack;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root.
    // Attaching is done separately below, so both paths return the same kind of view.
    View root = inflater.inflate(R.layout.fragment_contact_service, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactServiceBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // Every failed lookup jumps past the return to the shared error path after this block.
    missingId: {
      // The order of these lookups decides which id is reported. If button_faq and toolbar are
      // both missing, the exception names button_faq, because the check stops at the first null.
      id = R.id.button_faq;
      LinearLayout buttonFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.button_feedback;
      LinearLayout buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.button_phone;
      LinearLayout buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.button_road;
      LinearLayout buttonRoad = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoad == null) {
        break missingId;
      }

      id = R.id.button_text_service;
      LinearLayout buttonTextService = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextService == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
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

      // Casting to LinearLayout throws ClassCastException if the root handed to bind has another
      // type, even after all eight lookups succeed.
      return new FragmentContactServiceBinding((LinearLayout) rootView, buttonFaq, buttonFeedback,
          buttonPhone, buttonRoad, buttonTextService, buttonToolbarBack, textToolbarTitle, toolbar);
    }
    // id still holds the failing lookup's id. getResourceName turns it into the full
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
