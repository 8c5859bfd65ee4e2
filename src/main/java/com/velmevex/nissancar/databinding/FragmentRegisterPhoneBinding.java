/*
 * Holds typed references to the seven child views of the fragment_register_phone layout: a
 * CardView, two EditTexts, an ImageView, two LinearLayouts and a TextView. inflate hands the
 * inflated root to bind, which checks each id in order and either builds an instance or throws,
 * naming the first missing id. The fields are final and belong to the tree returned by getRoot.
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

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set only through the private constructor, which bind calls once every view is found;
   * the same holds for each field below.
   */
  @NonNull
  public final CardView cardViewNext;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * for null.
   */
  private FragmentRegisterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewNext, @NonNull EditText editInputCode,
      @NonNull EditText editInputPhone, @NonNull ImageView imageCarPhoto,
      @NonNull LinearLayout layoutYulon, @NonNull LinearLayout linearBack,
      @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.cardViewNext = cardViewNext;
    this.editInputCode = editInputCode;
    this.editInputPhone = editInputPhone;
    this.imageCarPhoto = imageCarPhoto;
    this.layoutYulon = layoutYulon;
    this.linearBack = linearBack;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach; attaching happens
    // in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks follow the order written. For example, if card_view_next and edit_input_code are
    // found but edit_input_phone is not, the block exits with id equal to R.id.edit_input_phone.
    missingId: {
      id = R.id.card_view_next;
      CardView cardViewNext = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNext == null) {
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

      id = R.id.layout_yulon;
      LinearLayout layoutYulon = ViewBindings.findChildViewById(rootView, id);
      if (layoutYulon == null) {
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

      // Reached only if all seven views exist; the root must be a ConstraintLayout or this cast
      // throws a ClassCastException.
      return new FragmentRegisterPhoneBinding((ConstraintLayout) rootView, cardViewNext,
          editInputCode, editInputPhone, imageCarPhoto, layoutYulon, linearBack,
          textSendValidation);
    }
    // Converts the id of the first missing view into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
