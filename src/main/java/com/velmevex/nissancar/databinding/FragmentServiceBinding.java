/*
 * Binds the views of the fragment_service layout to typed fields, so callers can reach them
 * without making their own findViewById calls. Both inflate overloads build the view tree from
 * R.layout.fragment_service and pass its root to bind. bind looks up 33 child views by id in a
 * fixed order and builds the binding only when every one is found. If any lookup fails, bind
 * throws instead of returning a partial binding, so each public field of a returned instance holds
 * a view. The binding keeps no other state and sets no adapters, listeners or text; callers do
 * that through the fields.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds one final reference per bound view plus the root. Instances come only from bind, because
 * the constructor is private.
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout. bind casts
   * the passed root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * banner is the first id bind looks up, so when several views are absent the error message names
   * banner rather than any later one.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialCardView buttonBooking;

  @NonNull
  public final ImageView buttonChangeCarImage;

  @NonNull
  public final ImageView buttonEditCarName;

  @NonNull
  public final MaterialCardView buttonExploreMore;

  @NonNull
  public final MaterialCardView buttonMoreNews;

  @NonNull
  public final ImageView buttonNotify;

  @NonNull
  public final ImageView buttonSelectCar;

  @NonNull
  public final ImageView buttonSurvey;

  @NonNull
  public final LinearLayout buttonViewDetail;

  @NonNull
  public final ImageView imageCarPhoto;

  /**
   * Bound separately from banner; nothing in this class links the two, so any pairing is done by
   * the caller.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutCarDashboard;

  @NonNull
  public final LinearLayout layoutCarDetail;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final LinearLayout layoutCartName;

  @NonNull
  public final LinearLayout layoutContentFrame;

  @NonNull
  public final ConstraintLayout layoutMyCarInfo;

  @NonNull
  public final LinearLayout layoutOwnerNewsTitle;

  @NonNull
  public final LinearLayout layoutSelectedCar;

  /**
   * This class sets no adapter or layout manager on any of the three RecyclerView fields; callers
   * must supply them.
   */
  @NonNull
  public final RecyclerView recyclerViewFunctions;

  @NonNull
  public final RecyclerView recyclerViewOtherFunctions;

  @NonNull
  public final RecyclerView recyclerViewOwnerNews;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textBookingPromo;

  @NonNull
  public final TextView textButtonBooking;

  @NonNull
  public final TextView textCarBonusPoints;

  @NonNull
  public final TextView textCarTitle;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textMyCarInfoTitle;

  /**
   * textNoCar is the last id bind looks up; bind reaches the constructor only after this lookup
   * succeeds.
   */
  @NonNull
  public final TextView textNoCar;

  /**
   * Private, so bind is the single entry point and every argument has already been checked for
   * null. Many parameters share a type (six ImageView, eight LinearLayout, seven TextView).
   * Swapping two of the same type in bind's call would still compile and bind the wrong view to a
   * field, so keep that call's argument order matched to this parameter list.
   */
  private FragmentServiceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull MaterialCardView buttonBooking, @NonNull ImageView buttonChangeCarImage,
      @NonNull ImageView buttonEditCarName, @NonNull MaterialCardView buttonExploreMore,
      @NonNull MaterialCardView buttonMoreNews, @NonNull ImageView buttonNotify,
      @NonNull ImageView buttonSelectCar, @NonNull ImageView buttonSurvey,
      @NonNull LinearLayout buttonViewDetail, @NonNull ImageView imageCarPhoto,
      @NonNull CircleIndicator indicator, @NonNull ConstraintLayout layoutBanner,
      @NonNull LinearLayout layoutCarDashboard, @NonNull LinearLayout layoutCarDetail,
      @NonNull LinearLayout layoutCarInfo, @NonNull LinearLayout layoutCartName,
      @NonNull LinearLayout layoutContentFrame, @NonNull ConstraintLayout layoutMyCarInfo,
      @NonNull LinearLayout layoutOwnerNewsTitle, @NonNull LinearLayout layoutSelectedCar,
      @NonNull RecyclerView recyclerViewFunctions,
      @NonNull RecyclerView recyclerViewOtherFunctions,
      @NonNull RecyclerView recyclerViewOwnerNews, @NonNull NestedScrollView scrollViewContent,
      @NonNull Spinner spinnerCar, @NonNull TextView textBookingPromo,
      @NonNull TextView textButtonBooking, @NonNull TextView textCarBonusPoints,
      @NonNull TextView textCarTitle, @NonNull TextView textModel,
      @NonNull TextView textMyCarInfoTitle, @NonNull TextView textNoCar) {
    // Plain assignments with no checks; the non-null guarantee rests wholly on bind.
    this.rootView = rootView;
    this.banner = banner;
    this.buttonBooking = buttonBooking;
    this.buttonChangeCarImage = buttonChangeCarImage;
    this.buttonEditCarName = buttonEditCarName;
    this.buttonExploreMore = buttonExploreMore;
    this.buttonMoreNews = buttonMoreNews;
    this.buttonNotify = buttonNotify;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonSurvey = buttonSurvey;
    this.buttonViewDetail = buttonViewDetail;
    this.imageCarPhoto = imageCarPhoto;
    this.indicator = indicator;
    this.layoutBanner = layoutBanner;
    this.layoutCarDashboard = layoutCarDashboard;
    this.layoutCarDetail = layoutCarDetail;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutCartName = layoutCartName;
    this.layoutContentFrame = layoutContentFrame;
    this.layoutMyCarInfo = layoutMyCarInfo;
    this.layoutOwnerNewsTitle = layoutOwnerNewsTitle;
    this.layoutSelectedCar = layoutSelectedCar;
    this.recyclerViewFunctions = recyclerViewFunctions;
    this.recyclerViewOtherFunctions = recyclerViewOtherFunctions;
    this.recyclerViewOwnerNews = recyclerViewOwnerNews;
    this.scrollViewContent = scrollViewContent;
    this.spinnerCar = spinnerCar;
    this.textBookingPromo = textBookingPromo;
    this.textButtonBooking = textButtonBooking;
    this.textCarBonusPoints = textCarBonusPoints;
    this.textCarTitle = textCarTitle;
    this.textModel = textModel;
    this.textMyCarInfoTitle = textMyCarInfoTitle;
    this.textNoCar = textNoCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root from it. It always
    // passes false so the inflater never attaches the root; attachment is handled on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both overloads share the same lookups
    // and the same failure behavior.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // The labeled block ends in a return, so control leaves it normally only through a break, and
    // the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup so that, at any break, it still holds the id that was just
      // searched for.
      id = R.id.banner;
      // findChildViewById searches the views under rootView, not rootView itself. It returns null
      // when rootView is not a ViewGroup, which makes this first lookup fail.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        // Skips every remaining lookup; later views are not checked, so only the first absent one
        // is reported.
        break missingId;
      }

      id = R.id.button_booking;
      MaterialCardView buttonBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonBooking == null) {
        break missingId;
      }

      id = R.id.button_change_car_image;
      ImageView buttonChangeCarImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeCarImage == null) {
        break missingId;
      }

      id = R.id.button_edit_car_name;
      ImageView buttonEditCarName = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditCarName == null) {
        break missingId;
      }

      id = R.id.button_explore_more;
      MaterialCardView buttonExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonExploreMore == null) {
        break missingId;
      }

      id = R.id.button_more_news;
      MaterialCardView buttonMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreNews == null) {
        break missingId;
      }

      id = R.id.button_notify;
      ImageView buttonNotify = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotify == null) {
        break missingId;
      }

      id = R.id.button_select_car;
      ImageView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_survey;
      ImageView buttonSurvey = ViewBindings.findChildViewById(rootView, id);
      if (buttonSurvey == null) {
        break missingId;
      }

      id = R.id.button_view_detail;
      // The generic result is assigned to the declared type. A view with this id that is not a
      // LinearLayout therefore throws ClassCastException here rather than breaking out; the same
      // holds for every lookup.
      LinearLayout buttonViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDetail == null) {
        break missingId;
      }

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_car_dashboard;
      LinearLayout layoutCarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarDashboard == null) {
        break missingId;
      }

      id = R.id.layout_car_detail;
      LinearLayout layoutCarDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarDetail == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layout_cart_name;
      LinearLayout layoutCartName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartName == null) {
        break missingId;
      }

      id = R.id.layout_content_frame;
      LinearLayout layoutContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentFrame == null) {
        break missingId;
      }

      id = R.id.layout_my_car_info;
      ConstraintLayout layoutMyCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCarInfo == null) {
        break missingId;
      }

      id = R.id.layout_owner_news_title;
      LinearLayout layoutOwnerNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnerNewsTitle == null) {
        break missingId;
      }

      id = R.id.layout_selected_car;
      LinearLayout layoutSelectedCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedCar == null) {
        break missingId;
      }

      id = R.id.recycler_view_functions;
      // If the layout repeats an id, findChildViewById returns the first match it finds while
      // walking the root's children in order, and later copies are never bound.
      RecyclerView recyclerViewFunctions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctions == null) {
        break missingId;
      }

      id = R.id.recycler_view_other_functions;
      RecyclerView recyclerViewOtherFunctions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOtherFunctions == null) {
        break missingId;
      }

      id = R.id.recycler_view_owner_news;
      RecyclerView recyclerViewOwnerNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOwnerNews == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.text_booking_promo;
      TextView textBookingPromo = ViewBindings.findChildViewById(rootView, id);
      if (textBookingPromo == null) {
        break missingId;
      }

      id = R.id.text_button_booking;
      TextView textButtonBooking = ViewBindings.findChildViewById(rootView, id);
      if (textButtonBooking == null) {
        break missingId;
      }

      id = R.id.text_car_bonus_points;
      TextView textCarBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (textCarBonusPoints == null) {
        break missingId;
      }

      id = R.id.text_car_title;
      TextView textCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCarTitle == null) {
        break missingId;
      }

      id = R.id.text_model;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_my_car_info_title;
      TextView textMyCarInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMyCarInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_no_car;
      TextView textNoCar = ViewBindings.findChildViewById(rootView, id);
      if (textNoCar == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even when every child was present.
      return new FragmentServiceBinding((ConstraintLayout) rootView, banner, buttonBooking,
          buttonChangeCarImage, buttonEditCarName, buttonExploreMore, buttonMoreNews, buttonNotify,
          buttonSelectCar, buttonSurvey, buttonViewDetail, imageCarPhoto, indicator, layoutBanner,
          layoutCarDashboard, layoutCarDetail, layoutCarInfo, layoutCartName, layoutContentFrame,
          layoutMyCarInfo, layoutOwnerNewsTitle, layoutSelectedCar, recyclerViewFunctions,
          recyclerViewOtherFunctions, recyclerViewOwnerNews, scrollViewContent, spinnerCar,
          textBookingPromo, textButtonBooking, textCarBonusPoints, textCarTitle, textModel,
          textMyCarInfoTitle, textNoCar);
    }
    // getResourceName turns the int id back into its full resource name. For example, if banner
    // and button_booking are found but button_change_car_image is not, id still holds
    // R.id.button_change_car_image and the message ends with id/button_change_car_image. An id
    // with no matching resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a layout mismatch must
    // catch that type; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
