/*
 * Binds the fragment_my_bonus_convert layout, a LinearLayout root with twenty-four required child
 * views, so a screen can read and write them through final fields. Most of the views come in
 * pairs, one named for bonus and one for points. Each pair covers an EditText, a MaterialCardView
 * named as its input layout, a submit MaterialCardView with a separate submit TextView, an
 * after-conversion TextView and a member TextView. inflate creates the tree, and bind checks all
 * twenty-four IDs in order before calling the private constructor, so no instance ever holds a
 * null field. Nothing here reads input or computes a conversion; that work and all listeners
 * belong to the code using the binding.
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

public final class FragmentMyBonusConvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The matching TextViews textConvertToBonusSubmit and textConvertToPointsSubmit are separate
   * fields, so changing a submit control's look or text may involve both its card and its
   * TextView.
   */
  @NonNull
  public final MaterialCardView buttonConvertToBonusSubmit;

  @NonNull
  public final MaterialCardView buttonConvertToPointsSubmit;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * cardView and cardView2 differ only in the suffix of their IDs, card_view and card_view2; bind
   * checks them in that order.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardView2;

  /**
   * These fields hold raw user text; this class applies no input type, filter or parsing. Any
   * number parsing, and handling of an empty or oversized entry, must happen in the caller.
   */
  @NonNull
  public final EditText editInputConvertToBonus;

  @NonNull
  public final EditText editInputConvertToPoints;

  /**
   * Typed as TextView, not EditText, despite the edit prefix, so callers reading them get only the
   * TextView API.
   */
  @NonNull
  public final TextView editInputUnit;

  @NonNull
  public final TextView editInputUnit2;

  @NonNull
  public final ImageView imageLeftArrow;

  @NonNull
  public final ImageView imageRightArrow;

  /**
   * The input-layout fields are MaterialCardViews, kept separate from the EditText fields they are
   * named after.
   */
  @NonNull
  public final MaterialCardView layoutInputConvertToBonus;

  @NonNull
  public final MaterialCardView layoutInputConvertToPoints;

  /**
   * Nothing in this class fills the after-conversion or member TextViews; they show whatever the
   * layout or the caller sets.
   */
  @NonNull
  public final TextView textAfterConversionBonus;

  @NonNull
  public final TextView textAfterConversionPoints;

  @NonNull
  public final TextView textConvertToBonusSubmit;

  @NonNull
  public final TextView textConvertToPointsSubmit;

  @NonNull
  public final TextView textInputLabel;

  @NonNull
  public final TextView textInputLabel2;

  @NonNull
  public final TextView textMemberBonus;

  @NonNull
  public final TextView textMemberPoints;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus twenty-four children in the same order bind finds them. Changing the
   * layout's required views means updating the fields, this parameter list and bind together.
   */
  private FragmentMyBonusConvertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonConvertToBonusSubmit,
      @NonNull MaterialCardView buttonConvertToPointsSubmit,
      @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView cardView, @NonNull MaterialCardView cardView2,
      @NonNull EditText editInputConvertToBonus, @NonNull EditText editInputConvertToPoints,
      @NonNull TextView editInputUnit, @NonNull TextView editInputUnit2,
      @NonNull ImageView imageLeftArrow, @NonNull ImageView imageRightArrow,
      @NonNull MaterialCardView layoutInputConvertToBonus,
      @NonNull MaterialCardView layoutInputConvertToPoints,
      @NonNull TextView textAfterConversionBonus, @NonNull TextView textAfterConversionPoints,
      @NonNull TextView textConvertToBonusSubmit, @NonNull TextView textConvertToPointsSubmit,
      @NonNull TextView textInputLabel, @NonNull TextView textInputLabel2,
      @NonNull TextView textMemberBonus, @NonNull TextView textMemberPoints,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConvertToBonusSubmit = buttonConvertToBonusSubmit;
    this.buttonConvertToPointsSubmit = buttonConvertToPointsSubmit;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.editInputConvertToBonus = editInputConvertToBonus;
    this.editInputConvertToPoints = editInputConvertToPoints;
    this.editInputUnit = editInputUnit;
    this.editInputUnit2 = editInputUnit2;
    this.imageLeftArrow = imageLeftArrow;
    this.imageRightArrow = imageRightArrow;
    this.layoutInputConvertToBonus = layoutInputConvertToBonus;
    this.layoutInputConvertToPoints = layoutInputConvertToPoints;
    this.textAfterConversionBonus = textAfterConversionBonus;
    this.textAfterConversionPoints = textAfterConversionPoints;
    this.textConvertToBonusSubmit = textConvertToBonusSubmit;
    this.textConvertToPointsSubmit = textConvertToPointsSubmit;
    this.textInputLabel = textInputLabel;
    this.textInputLabel2 = textInputLabel2;
    this.textMemberBonus = textMemberBonus;
    this.textMemberPoints = textMemberPoints;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the whole tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBonusConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBonusConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root; parent, when given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_my_bonus_convert, parent, false);
    // Attaching happens here by hand, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusConvertBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to the error code below, keeping id at the
    // failing ID; the return inside runs only after all twenty-four lookups pass.
    missingId: {
      // The checks start with the submit cards, so a layout missing several views is reported by
      // whichever of these comes first.
      id = R.id.button_convert_to_bonus_submit;
      // findChildViewById searches below rootView; null means this ID is not in the bound tree.
      MaterialCardView buttonConvertToBonusSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvertToBonusSubmit == null) {
        break missingId;
      }

      id = R.id.button_convert_to_points_submit;
      MaterialCardView buttonConvertToPointsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvertToPointsSubmit == null) {
        break missingId;
      }

      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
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

      // Checked after card_view; if both are missing, only card_view is reported.
      id = R.id.card_view2;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.edit_input_convert_to_bonus;
      EditText editInputConvertToBonus = ViewBindings.findChildViewById(rootView, id);
      if (editInputConvertToBonus == null) {
        break missingId;
      }

      // Order matters only for the error message: bonus-named views are checked before their
      // points-named counterparts throughout.
      id = R.id.edit_input_convert_to_points;
      EditText editInputConvertToPoints = ViewBindings.findChildViewById(rootView, id);
      if (editInputConvertToPoints == null) {
        break missingId;
      }

      id = R.id.edit_input_unit;
      TextView editInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (editInputUnit == null) {
        break missingId;
      }

      id = R.id.edit_input_unit2;
      TextView editInputUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (editInputUnit2 == null) {
        break missingId;
      }

      id = R.id.image_left_arrow;
      ImageView imageLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftArrow == null) {
        break missingId;
      }

      id = R.id.image_right_arrow;
      ImageView imageRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_input_convert_to_bonus;
      MaterialCardView layoutInputConvertToBonus = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputConvertToBonus == null) {
        break missingId;
      }

      id = R.id.layout_input_convert_to_points;
      MaterialCardView layoutInputConvertToPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputConvertToPoints == null) {
        break missingId;
      }

      id = R.id.text_after_conversion_bonus;
      TextView textAfterConversionBonus = ViewBindings.findChildViewById(rootView, id);
      if (textAfterConversionBonus == null) {
        break missingId;
      }

      id = R.id.text_after_conversion_points;
      TextView textAfterConversionPoints = ViewBindings.findChildViewById(rootView, id);
      if (textAfterConversionPoints == null) {
        break missingId;
      }

      id = R.id.text_convert_to_bonus_submit;
      TextView textConvertToBonusSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textConvertToBonusSubmit == null) {
        break missingId;
      }

      id = R.id.text_convert_to_points_submit;
      TextView textConvertToPointsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textConvertToPointsSubmit == null) {
        break missingId;
      }

      id = R.id.text_input_label;
      TextView textInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (textInputLabel == null) {
        break missingId;
      }

      // With text_input_label present but text_input_label2 missing, bind breaks here and names
      // text_input_label2.
      id = R.id.text_input_label2;
      TextView textInputLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLabel2 == null) {
        break missingId;
      }

      id = R.id.text_member_bonus;
      TextView textMemberBonus = ViewBindings.findChildViewById(rootView, id);
      if (textMemberBonus == null) {
        break missingId;
      }

      id = R.id.text_member_points;
      TextView textMemberPoints = ViewBindings.findChildViewById(rootView, id);
      if (textMemberPoints == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      // This is the final lookup; past it, every field has a non-null view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, but only after all
      // children are found.
      return new FragmentMyBonusConvertBinding((LinearLayout) rootView, buttonConvertToBonusSubmit,
          buttonConvertToPointsSubmit, buttonSelectCar, buttonToolbarBack, cardView, cardView2,
          editInputConvertToBonus, editInputConvertToPoints, editInputUnit, editInputUnit2,
          imageLeftArrow, imageRightArrow, layoutInputConvertToBonus, layoutInputConvertToPoints,
          textAfterConversionBonus, textAfterConversionPoints, textConvertToBonusSubmit,
          textConvertToPointsSubmit, textInputLabel, textInputLabel2, textMemberBonus,
          textMemberPoints, textToolbarTitle, toolbar);
    }
    // Resolves id to a resource name of the form package:id/entry, so the message shows the
    // missing ID's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is skipped entirely, so a caller either gets a fully bound instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
