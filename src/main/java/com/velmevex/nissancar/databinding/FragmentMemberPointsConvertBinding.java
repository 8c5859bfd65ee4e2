/*
 * Holds typed references to the views of the fragment_member_points_convert layout, whose root
 * must be a LinearLayout. Callers either let one of the two inflate methods build the layout or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up each of the 25
 * child views by ID and hands them to the private constructor. Because the constructor is
 * reachable only from bind, and bind calls it only after every lookup has returned non-null, a
 * built instance never holds a null view. A missing view aborts the whole bind with a
 * NullPointerException that names the resource ID that failed.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this concrete layout;
 * every field is final and set exactly once, in the constructor.
 */
public final class FragmentMemberPointsConvertBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the very object passed to bind, cast in
     * place rather than looked up by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and assigned once, and holding this binding keeps the whole
     * view hierarchy those fields point into reachable for as long as the binding lives.
     */
    @NonNull
    public final MaterialCardView buttonConvertToBonusSubmit;

    @NonNull
    public final MaterialCardView buttonConvertToPointsSubmit;

    @NonNull
    public final MaterialCardView buttonSelectCar;

    @NonNull
    public final ImageView buttonToolbarBack;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialCardView cardView2;

    @NonNull
    public final EditText editInputConvertToBonus;

    @NonNull
    public final EditText editInputConvertToPoints;

    @NonNull
    public final TextView editInputUnit;

    @NonNull
    public final TextView editInputUnit2;

    @NonNull
    public final ImageView imageLeftArrow;

    @NonNull
    public final ImageView imageRightArrow;

    @NonNull
    public final MaterialCardView layoutInputConvertToBonus;

    @NonNull
    public final MaterialCardView layoutInputConvertToPoints;

    @NonNull
    public final Spinner spinnerCar;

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
     * Private, so instances come only from bind; the arguments arrive in the same order bind looks
     * them up, and no null check happens here because bind has already rejected nulls.
     */
    private FragmentMemberPointsConvertBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView buttonConvertToBonusSubmit,
            @NonNull MaterialCardView buttonConvertToPointsSubmit,
            @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView buttonToolbarBack,
            @NonNull MaterialCardView cardView, @NonNull MaterialCardView cardView2,
            @NonNull EditText editInputConvertToBonus, @NonNull EditText editInputConvertToPoints,
            @NonNull TextView editInputUnit, @NonNull TextView editInputUnit2,
            @NonNull ImageView imageLeftArrow, @NonNull ImageView imageRightArrow,
            @NonNull MaterialCardView layoutInputConvertToBonus,
            @NonNull MaterialCardView layoutInputConvertToPoints, @NonNull Spinner spinnerCar,
            @NonNull TextView textAfterConversionBonus,
            @NonNull TextView textAfterConversionPoints,
            @NonNull TextView textConvertToBonusSubmit,
            @NonNull TextView textConvertToPointsSubmit, @NonNull TextView textInputLabel,
            @NonNull TextView textInputLabel2, @NonNull TextView textMemberBonus,
            @NonNull TextView textMemberPoints, @NonNull TextView textToolbarTitle,
            @NonNull Toolbar toolbar) {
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
      this.spinnerCar = spinnerCar;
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
     * The covariant LinearLayout return type lets callers use the root as a LinearLayout without a
     * cast, while the ViewBinding interface only promises a View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the inflated root's layout
     * parameters are not derived from any container.
     */
    @NonNull
    public static FragmentMemberPointsConvertBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, parent.addView throws a NullPointerException after the layout has already been
     * inflated.
     */
    @NonNull
    public static FragmentMemberPointsConvertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so the call returns the layout's own root
      // rather than parent; parent is still passed so the root gets layout parameters that fit
      // that container.
      View root = inflater.inflate(R.layout.fragment_member_points_convert, parent, false);
      // Attaching by hand afterwards has the same effect as attaching during inflation, but bind
      // still receives the layout root and not the parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Works on any view whose subtree holds the expected IDs, not only ones built by inflate; the
     * lookups search the descendants of rootView through ViewBindings.findChildViewById.
     */
    @NonNull
    public static FragmentMemberPointsConvertBinding bind(@NonNull View rootView) {
      // Declared outside the labeled block so it still holds the last ID tried when a break leaves
      // the block; each lookup assigns it before searching.
      int id;
      // The labeled block acts as a forward jump: any break missingId skips the return and lands
      // on the error path below. The label and the later String local share a name, but they live
      // in separate Java namespaces and do not clash.
      missingId: {
        // Lookups run in a fixed order and stop at the first missing view, so only that view is
        // reported; if button_select_car and toolbar were both absent, id would hold
        // R.id.button_select_car when the break fires, and toolbar would never be searched.
        id = R.id.button_convert_to_bonus_submit;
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

        id = R.id.card_view2;
        MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
        if (cardView2 == null) {
          break missingId;
        }

        id = R.id.edit_input_convert_to_bonus;
        // findChildViewById is generic, so a view found under this ID but of another class fails
        // here with ClassCastException, not with the missing-view error.
        EditText editInputConvertToBonus = ViewBindings.findChildViewById(rootView, id);
        if (editInputConvertToBonus == null) {
          break missingId;
        }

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

        id = R.id.spinner_car;
        Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
        if (spinnerCar == null) {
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

        // This is the last lookup; getting past its check means all 25 views were found.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The cast comes only after all lookups succeed, so a root that is not a LinearLayout
        // produces ClassCastException rather than the missing-view message.
        return new FragmentMemberPointsConvertBinding((LinearLayout) rootView,
            buttonConvertToBonusSubmit, buttonConvertToPointsSubmit, buttonSelectCar, buttonToolbarBack,
            cardView, cardView2, editInputConvertToBonus, editInputConvertToPoints, editInputUnit,
            editInputUnit2, imageLeftArrow, imageRightArrow, layoutInputConvertToBonus,
            layoutInputConvertToPoints, spinnerCar, textAfterConversionBonus,
            textAfterConversionPoints, textConvertToBonusSubmit, textConvertToPointsSubmit,
            textInputLabel, textInputLabel2, textMemberBonus, textMemberPoints, textToolbarTitle,
            toolbar);
      }
      // Reached only through a break. getResourceName turns the numeric id into its
      // package:type/name form, so a missing text_member_points yields a message ending in
      // id/text_member_points.
      String missingId = rootView.getResources().getResourceName(id);
      // Callers never receive a partial binding; the first absent required view stops the whole
      // bind.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
