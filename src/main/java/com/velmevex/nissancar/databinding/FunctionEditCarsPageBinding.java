/*
 * Binds the function_edit_cars_page layout: a ScrollView root with a title, two text inputs, three
 * icons, a container, an action button, two RelativeLayout sections, a label and a divider.
 * inflate builds the tree, optionally adds it to a parent and passes the root to bind. bind
 * resolves twelve views in constructor order and either builds the immutable binding or throws
 * with the resource name of the first missing view.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionEditCarsPageBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the view with ID carsTitleText; several fields here come from IDs prefixed with cars.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Both inputs are EditText views; bind resolves input1 before input2.
   */
  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  /**
   * The three icons are resolved in the order first, second, third, right after the two inputs.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * Looked up by layout_container, with an underscore, unlike the camel-case IDs around it.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Holds the Button with ID actionBtn.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout sectionLayout1;

  @NonNull
  public final RelativeLayout sectionLayout2;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View dividerView;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after checking
   * all twelve views for null. Arguments of the same type, such as the two EditTexts or the three
   * ImageViews, must stay in this order in the call from bind.
   */
  private FunctionEditCarsPageBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull EditText input1, @NonNull EditText input2, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull LinearLayout layoutContainer, @NonNull Button actionButton,
      @NonNull RelativeLayout sectionLayout1, @NonNull RelativeLayout sectionLayout2,
      @NonNull TextView labelText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.input1 = input1;
    this.input2 = input2;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.layoutContainer = layoutContainer;
    this.actionButton = actionButton;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.labelText = labelText;
    this.dividerView = dividerView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionEditCarsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.function_edit_cars_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionEditCarsPageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this block skips the constructor call and leaves id set to the lookup that
    // failed. For example, a missing carsLabelText stops the lookups before carsDividerView is
    // searched.
    missingId: {
      id = R.id.carsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.actionBtn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.carsSectionLayout1;
      RelativeLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout1 == null) {
        break missingId;
      }

      id = R.id.carsSectionLayout2;
      RelativeLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      id = R.id.carsLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.carsDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; reaching here means all twelve lookups returned
      // views.
      return new FunctionEditCarsPageBinding((ScrollView) rootView, titleText, input1, input2,
          iconFirst, iconSecond, iconThird, layoutContainer, actionButton, sectionLayout1,
          sectionLayout2, labelText, dividerView);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing layout
    // ID can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
