/*
 * Turns the fragment_forget_phone layout into a typed holder of its root ConstraintLayout and
 * seven child views: two CardViews, two EditTexts, an ImageView, a LinearLayout and a TextView.
 * Both inflate overloads end in bind, and callers may also call bind on a tree they inflated
 * themselves. bind looks up each child by id and only then calls the private constructor. A holder
 * therefore exists only when every required view was found. One missing id ends the whole bind
 * with a NullPointerException that names that id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
public final class FragmentForgetPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewNext;

  @NonNull
  public final CardView cardViewReset;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Private, so bind is the only way to build an instance; the views are stored unchecked because
   * bind has already rejected any null.
   */
  private FragmentForgetPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewNext, @NonNull CardView cardViewReset,
      @NonNull EditText editInputCode, @NonNull EditText editInputPhone,
      @NonNull ImageView imageCarPhoto, @NonNull LinearLayout linearBack,
      @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.cardViewNext = cardViewNext;
    this.cardViewReset = cardViewReset;
    this.editInputCode = editInputCode;
    this.editInputPhone = editInputPhone;
    this.imageCarPhoto = imageCarPhoto;
    this.linearBack = linearBack;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent: the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left to the next step, hence false here. With attachToParent true and a
    // null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forget_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out of this labeled block past the return, leaving id at the
    // missing view's id. Lookups run in field order, so if card_view_next and card_view_reset are
    // both absent, only card_view_next is reported.
    missingId: {
      id = R.id.card_view_next;
      CardView cardViewNext = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNext == null) {
        break missingId;
      }

      id = R.id.card_view_reset;
      CardView cardViewReset = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReset == null) {
        break missingId;
      }

      id = R.id.edit_input_code;
      EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentForgetPhoneBinding((ConstraintLayout) rootView, cardViewNext,
          cardViewReset, editInputCode, editInputPhone, imageCarPhoto, linearBack, textSendValidation);
    }
    // getResourceName turns the int id into its full package:type/entry name, which gives the
    // message a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
