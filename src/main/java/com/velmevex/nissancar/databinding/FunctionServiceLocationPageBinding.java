/*
 * Binds a ScrollView-rooted service-location page to twelve required child views: three Buttons,
 * two FakeSpinnerButton widgets, an image, a text view, four LinearLayouts and a RelativeLayout.
 * inflate creates the tree from function_service_location_page and passes it to bind. bind looks
 * up the children one by one, stops at the first one that is absent and throws
 * NullPointerException naming its id. When all twelve are present, it builds the object through
 * the private constructor, so every public field is set.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

public final class FunctionServiceLocationPageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FakeSpinnerButton firstSpinnerButton;

  @NonNull
  public final FakeSpinnerButton secondSpinnerButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutFitter;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSpinner;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView textView;

  /**
   * Three parameter names differ from the fields they fill: ftpSpinnerButton is stored in
   * secondSpinnerButton, listSerchButton in secondaryButton and moreButton in primaryButton. bind
   * passes the arguments by position, and actionButton, listSerchButton and moreButton are all
   * Buttons, so reordering parameters here without matching bind would still compile but would put
   * the wrong button in a field.
   */
  private FunctionServiceLocationPageBinding(@NonNull ScrollView rootView,
      @NonNull Button actionButton, @NonNull FakeSpinnerButton firstSpinnerButton,
      @NonNull FakeSpinnerButton ftpSpinnerButton, @NonNull Button listSerchButton,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutFitter, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout layoutSpinner, @NonNull RelativeLayout resultLayout,
      @NonNull Button moreButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstSpinnerButton = firstSpinnerButton;
    this.secondSpinnerButton = ftpSpinnerButton;
    this.secondaryButton = listSerchButton;
    this.imageView = imageView;
    this.layoutFirst = layoutFirst;
    this.layoutFitter = layoutFitter;
    this.layoutSearch = layoutSearch;
    this.layoutSpinner = layoutSpinner;
    this.resultLayout = resultLayout;
    this.primaryButton = moreButton;
    this.textView = textView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionServiceLocationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build the root's layout params; addView below
    // attaches the root, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.function_service_location_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionServiceLocationPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in a fixed order, and id always holds the id of the view being searched for.
    // A null result breaks to the code after the block, which reports that id. For example, if
    // layout_search is missing, the eight lookups before it succeed, id is left at
    // R.id.layout_search, and only that name appears in the exception even if later views are also
    // absent.
    missingId: {
      id = R.id.actionButton;
      // Each lookup's declared type has to match the element in the layout or be one of its
      // supertypes; a view of another type throws ClassCastException at this assignment instead of
      // the missing-view NullPointerException.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_spinner_button;
      FakeSpinnerButton firstSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinnerButton == null) {
        break missingId;
      }

      id = R.id.second_spinner_button;
      // The view with id second_spinner_button is held in ftpSpinnerButton and becomes the
      // secondSpinnerButton field.
      FakeSpinnerButton ftpSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (ftpSpinnerButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      // The view with id secondaryButton is held in listSerchButton and becomes the
      // secondaryButton field.
      Button listSerchButton = ViewBindings.findChildViewById(rootView, id);
      if (listSerchButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_fitter;
      LinearLayout layoutFitter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitter == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // The view with id primaryButton is held in moreButton and becomes the primaryButton field.
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast requires the layout
      // root to be a ScrollView or it throws ClassCastException.
      return new FunctionServiceLocationPageBinding((ScrollView) rootView, actionButton,
          firstSpinnerButton, ftpSpinnerButton, listSerchButton, imageView, layoutFirst,
          layoutFitter, layoutSearch, layoutSpinner, resultLayout, moreButton, textView);
    }
    // Reached only through a break, so id is the first required view that was not found;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
