/*
 * Binds the fragment_driving_helper layout to typed fields: a LinearLayout root holding four
 * LinearLayouts, five TextViews, one ImageView, a Toolbar and a plain View. The inflate overloads
 * create the view tree and hand its root to bind. Bind resolves all twelve children by id in a
 * fixed order and builds the binding only if none is missing. Otherwise it throws before any
 * instance exists, so a caller either gets a complete binding or none at all. The root stays
 * reachable through getRoot for use as the fragment's content view.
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

public final class FragmentDrivingHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonDashboardLight;

  @NonNull
  public final LinearLayout buttonEtag;

  @NonNull
  public final LinearLayout buttonRoadConditions;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final LinearLayout buttonTroubleshooting;

  @NonNull
  public final TextView textOilPrice92;

  @NonNull
  public final TextView textOilPrice95;

  @NonNull
  public final TextView textOilPrice98;

  @NonNull
  public final TextView textOilPriceSuperOil;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so bind accepts any widget class carrying the view_line_icon id; callers
   * who need more than View methods must cast it themselves.
   */
  @NonNull
  public final View viewLineIcon;

  /**
   * Takes the twelve children in the same order bind finds them. Only bind calls this, after every
   * lookup has returned non-null.
   */
  private FragmentDrivingHelperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonDashboardLight, @NonNull LinearLayout buttonEtag,
      @NonNull LinearLayout buttonRoadConditions, @NonNull ImageView buttonToolbarBack,
      @NonNull LinearLayout buttonTroubleshooting, @NonNull TextView textOilPrice92,
      @NonNull TextView textOilPrice95, @NonNull TextView textOilPrice98,
      @NonNull TextView textOilPriceSuperOil, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull View viewLineIcon) {
    this.rootView = rootView;
    this.buttonDashboardLight = buttonDashboardLight;
    this.buttonEtag = buttonEtag;
    this.buttonRoadConditions = buttonRoadConditions;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonTroubleshooting = buttonTroubleshooting;
    this.textOilPrice92 = textOilPrice92;
    this.textOilPrice95 = textOilPrice95;
    this.textOilPrice98 = textOilPrice98;
    this.textOilPriceSuperOil = textOilPriceSuperOil;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.viewLineIcon = viewLineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrivingHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no container: the root is not attached and takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrivingHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so attaching happens only in the
    // branch below. That branch calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_driving_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrivingHelperBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // Lookups run in field order. If several views are missing, the exception names only the
      // first one reached: with both button_etag and toolbar absent, it reports button_etag.
      id = R.id.button_dashboard_light;
      LinearLayout buttonDashboardLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDashboardLight == null) {
        break missingId;
      }

      id = R.id.button_etag;
      LinearLayout buttonEtag = ViewBindings.findChildViewById(rootView, id);
      if (buttonEtag == null) {
        break missingId;
      }

      id = R.id.button_road_conditions;
      LinearLayout buttonRoadConditions = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoadConditions == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.button_troubleshooting;
      LinearLayout buttonTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (buttonTroubleshooting == null) {
        break missingId;
      }

      // Each of the four price TextViews is required. Dropping any one from the layout makes every
      // bind of this layout throw, rather than leaving that one field unset.
      id = R.id.text_oil_price_92;
      TextView textOilPrice92 = ViewBindings.findChildViewById(rootView, id);
      if (textOilPrice92 == null) {
        break missingId;
      }

      id = R.id.text_oil_price_95;
      TextView textOilPrice95 = ViewBindings.findChildViewById(rootView, id);
      if (textOilPrice95 == null) {
        break missingId;
      }

      id = R.id.text_oil_price_98;
      TextView textOilPrice98 = ViewBindings.findChildViewById(rootView, id);
      if (textOilPrice98 == null) {
        break missingId;
      }

      id = R.id.text_oil_price_super_oil;
      TextView textOilPriceSuperOil = ViewBindings.findChildViewById(rootView, id);
      if (textOilPriceSuperOil == null) {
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

      id = R.id.view_line_icon;
      View viewLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewLineIcon == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException, after all twelve lookups have passed.
      return new FragmentDrivingHelperBinding((LinearLayout) rootView, buttonDashboardLight,
          buttonEtag, buttonRoadConditions, buttonToolbarBack, buttonTroubleshooting, textOilPrice92,
          textOilPrice95, textOilPrice98, textOilPriceSuperOil, textToolbarTitle, toolbar,
          viewLineIcon);
    }
    // Converts the id left by the failed lookup into its resource name, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
