package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.CarInfoLayout;
import com.velmevex.view.widget.ElectronicDashboard;
import com.velmevex.view.widget.IconInfoView;

/**
 * Holds the views of the status layout: five CarInfoLayouts, six IconInfoViews, the dashboard, and
 * the panels and text views around them. Every field is final and set only in the constructor.
 */
public final class LayoutTobeMainStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarInfoLayout carInfo1;

  @NonNull
  public final CarInfoLayout carInfo2;

  @NonNull
  public final CarInfoLayout carInfo3;

  @NonNull
  public final CarInfoLayout carInfo4;

  @NonNull
  public final CarInfoLayout carInfo5;

  /**
   * This is a child found under R.id.constraint_root. It is a different field from the private
   * rootView, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ElectronicDashboard dashboard;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final IconInfoView iconInfo1;

  @NonNull
  public final IconInfoView iconInfo2;

  @NonNull
  public final IconInfoView iconInfo3;

  @NonNull
  public final IconInfoView iconInfo4;

  @NonNull
  public final IconInfoView iconInfo5;

  @NonNull
  public final IconInfoView iconInfo6;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout panel3;

  @NonNull
  public final LinearLayout panel4;

  @NonNull
  public final LinearLayout panel5;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * Although named thirdText, this field is filled from R.id.status_text.
   */
  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * Thirty-seven arguments, many of the same type, arrive in lookup order, not field order. Two
   * TextViews or two LinearLayouts swapped in the call at the end of bind would compile and bind
   * the wrong view.
   */
  private LayoutTobeMainStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout firstPanel, @NonNull ImageView imageView,
      @NonNull LinearLayout secondPanel, @NonNull TextView thirdText,
      @NonNull CarInfoLayout carInfo1, @NonNull CarInfoLayout carInfo2,
      @NonNull CarInfoLayout carInfo3, @NonNull CarInfoLayout carInfo4,
      @NonNull CarInfoLayout carInfo5, @NonNull ElectronicDashboard dashboard,
      @NonNull IconInfoView iconInfo1, @NonNull IconInfoView iconInfo2,
      @NonNull IconInfoView iconInfo3, @NonNull IconInfoView iconInfo4,
      @NonNull IconInfoView iconInfo5, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull LinearLayout panel3, @NonNull LinearLayout panel4,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView text9, @NonNull TextView text10, @NonNull TextView text11,
      @NonNull TextView text12, @NonNull TextView text13, @NonNull IconInfoView iconInfo6,
      @NonNull View divider, @NonNull LinearLayout panel5,
      @NonNull ConstraintLayout constraintRoot, @NonNull TextView text14) {
    this.rootView = rootView;
    this.carInfo1 = carInfo1;
    this.carInfo2 = carInfo2;
    this.carInfo3 = carInfo3;
    this.carInfo4 = carInfo4;
    this.carInfo5 = carInfo5;
    this.constraintRoot = constraintRoot;
    this.dashboard = dashboard;
    this.divider = divider;
    this.firstPanel = firstPanel;
    this.iconInfo1 = iconInfo1;
    this.iconInfo2 = iconInfo2;
    this.iconInfo3 = iconInfo3;
    this.iconInfo4 = iconInfo4;
    this.iconInfo5 = iconInfo5;
    this.iconInfo6 = iconInfo6;
    this.imageView = imageView;
    this.panel3 = panel3;
    this.panel4 = panel4;
    this.panel5 = panel5;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.secondPanel = secondPanel;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks thirty-six required children in the order below and throws a NullPointerException for
   * the first one that comes back null. Children after that point are not checked, so fixing one
   * missing id can expose the next. The root itself must be a ConstraintLayout for the cast at the
   * end.
   */
  @NonNull
  public static LayoutTobeMainStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each check, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_panel;
      LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // This id feeds the thirdText field and the thirdText argument.
      id = R.id.status_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.carInfo_1;
      CarInfoLayout carInfo1 = (CarInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (carInfo1 == null) {
        break missingId;
      }

      id = R.id.carInfo_2;
      CarInfoLayout carInfo2 = (CarInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (carInfo2 == null) {
        break missingId;
      }

      id = R.id.carInfo_3;
      CarInfoLayout carInfo3 = (CarInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (carInfo3 == null) {
        break missingId;
      }

      id = R.id.carInfo_4;
      CarInfoLayout carInfo4 = (CarInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (carInfo4 == null) {
        break missingId;
      }

      id = R.id.carInfo_5;
      CarInfoLayout carInfo5 = (CarInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (carInfo5 == null) {
        break missingId;
      }

      id = R.id.dashboard;
      ElectronicDashboard dashboard = (ElectronicDashboard) ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.icon_info1;
      IconInfoView iconInfo1 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo1 == null) {
        break missingId;
      }

      id = R.id.icon_info2;
      IconInfoView iconInfo2 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo2 == null) {
        break missingId;
      }

      id = R.id.icon_info3;
      IconInfoView iconInfo3 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo3 == null) {
        break missingId;
      }

      id = R.id.icon_info4;
      IconInfoView iconInfo4 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo4 == null) {
        break missingId;
      }

      id = R.id.icon_info5;
      IconInfoView iconInfo5 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo5 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.panel3;
      LinearLayout panel3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.panel4;
      LinearLayout panel4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel4 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_1;
      RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_2;
      RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_3;
      RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.icon_info6;
      IconInfoView iconInfo6 = (IconInfoView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo6 == null) {
        break missingId;
      }

      // No cast here, so any view type under R.id.divider is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.panel5;
      LinearLayout panel5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A wrong root type
      // therefore fails only when no child is missing.
      id = R.id.constraint_root;
      ConstraintLayout constraintRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      // Argument order must match the constructor signature exactly; see the note there.
      return new LayoutTobeMainStatusBinding((ConstraintLayout) rootView, titleText, firstPanel,
          imageView, secondPanel, thirdText, carInfo1, carInfo2, carInfo3, carInfo4, carInfo5,
          dashboard, iconInfo1, iconInfo2, iconInfo3, iconInfo4, iconInfo5, text4, text5, text6,
          panel3, panel4, text7, text8, relativeLayout1, relativeLayout2, relativeLayout3, text9,
          text10, text11, text12, text13, iconInfo6, divider, panel5, constraintRoot, text14);
    }
    // Throws Resources.NotFoundException instead if the id cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
