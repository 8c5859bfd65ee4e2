/*
 * Binds the fragment_mainpage screen: a ConstraintLayout root holding header and footer
 * LinearLayouts, a GridLayout menu, LinearLayout buttons with matching icon and text views,
 * banner, news, plate and tutorial pagers, a popup banner and a tutorial ConstraintLayout. inflate
 * inflates the layout unattached, optionally adds it to parent, and passes the root to bind. bind
 * resolves every child in one fixed sequence, recording each ID before searching, so the first
 * child missing from the layout is the one named in the thrown NullPointerException. Only a fully
 * resolved tree reaches the private constructor, so no public field is ever null.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentMainpageBinding {
  /**
   * The root is itself a ConstraintLayout, separate from the tutorialLayout field (a ConstraintLayout too), which is a
   * child found by ID.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout headerLayout;

  /**
   * Button, Icon and Text fields sharing a prefix are resolved by three separate IDs. Each of the
   * three must exist on its own, and the presence of one says nothing about the others.
   */
  public final LinearLayout geniusButton;

  public final LinearLayout personalButton;

  /**
   * A TextView, unlike the LinearLayout buttons around it. If the layout declares this ID on a
   * widget that is not a TextView, bind throws ClassCastException instead of returning.
   */
  public final TextView closePopupButton;

  public final LinearLayout bestButton;

  public final LinearLayout recordButton;

  public final LinearLayout guideButton;

  public final LinearLayout bonusButton;

  public final LinearLayout bookButton;

  public final LinearLayout logoButton;

  public final LinearLayout tobeButton;

  public final RelativeLayout popupBannerLayout;

  public final ConstraintLayout tutorialLayout;

  /**
   * This is androidx.gridlayout's GridLayout, an unrelated class to android.widget.GridLayout. The
   * layout must use the androidx widget, or the assignment in bind throws ClassCastException.
   */
  public final GridLayout menuList;

  public final ImageView bestIcon;

  /**
   * CircleIndicator3 comes from the me.relex circleindicator library. The view carrying this ID
   * must be that class or a subclass of it.
   */
  public final CircleIndicator3 tutorialIndicator;

  public final ImageView bonusIcon;

  public final ImageView bookIcon;

  public final ImageView geniusIcon;

  public final ImageView guideIcon;

  public final ImageView logoIcon;

  public final ImageView moreIcon;

  public final ImageView personalIcon;

  public final ImageView recordIcon;

  public final ImageView tobeIcon;

  public final ImageView popupBannerImage;

  public final LinearLayout homeButton;

  public final LinearLayout footerLayout;

  public final LinearLayout addCarLayout;

  public final RelativeLayout previousPlateButton;

  public final RelativeLayout nextPlateButton;

  public final RelativeLayout tutorialFinishButton;

  public final RelativeLayout relativeLayout5;

  public final RelativeLayout relativeLayout6;

  public final RelativeLayout relativeLayout7;

  public final ScrollView scrollView;

  /**
   * mailButton and moreButton are ImageViews, whereas surveyButton and the menu buttons are
   * LinearLayouts. Code setting listeners or images must use the declared types.
   */
  public final ImageView mailButton;

  public final ImageView moreButton;

  public final LinearLayout surveyButton;

  /**
   * A Material Components TabLayout; the layout has to declare
   * com.google.android.material.tabs.TabLayout for the cast in bind to succeed.
   */
  public final TabLayout newsTabLayout;

  public final TextView bestText;

  public final TextView bonusText;

  public final TextView bookText;

  public final TextView geniusText;

  public final TextView guideText;

  public final TextView logoText;

  public final TextView moreText;

  public final TextView tobeText;

  public final TextView personalText;

  public final TextView recordText;

  public final TextView nextPlateText;

  public final TextView previousPlateText;

  public final TextView textView14;

  public final TextView textView15;

  /**
   * A widget from com.velmevex.view.widget rather than a framework pager. bind casts the found
   * view to it, so the layout must use that exact class or a subclass.
   */
  public final AutoScrollViewPager bannerView;

  public final ViewPager2 newsPager;

  public final ViewPager2 platePager;

  public final ViewPager2 tutorialPager;

  /**
   * Takes the views in the order bind resolves them. All arguments are positional and many share a
   * type, so swapping two LinearLayout, ImageView or TextView arguments compiles and silently
   * assigns the wrong views to fields.
   */
  private FragmentMainpageBinding(ConstraintLayout rootView, LinearLayout headerLayout,
      LinearLayout geniusButton, LinearLayout personalButton, TextView closePopupButton,
      LinearLayout bestButton, LinearLayout recordButton, LinearLayout guideButton,
      LinearLayout bonusButton, LinearLayout bookButton, LinearLayout logoButton,
      LinearLayout tobeButton, RelativeLayout popupBannerLayout,
      ConstraintLayout tutorialLayout, GridLayout menuList, ImageView bestIcon,
      CircleIndicator3 tutorialIndicator, ImageView bonusIcon, ImageView bookIcon,
      ImageView geniusIcon, ImageView guideIcon, ImageView logoIcon, ImageView moreIcon,
      ImageView personalIcon, ImageView recordIcon, ImageView tobeIcon, ImageView popupBannerImage,
      LinearLayout homeButton, LinearLayout footerLayout, LinearLayout addCarLayout,
      RelativeLayout previousPlateButton, RelativeLayout nextPlateButton,
      RelativeLayout tutorialFinishButton, RelativeLayout relativeLayout5,
      RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, ScrollView scrollView,
      ImageView mailButton, ImageView moreButton, LinearLayout surveyButton,
      TabLayout newsTabLayout, TextView bestText, TextView bonusText, TextView bookText,
      TextView geniusText, TextView guideText, TextView logoText, TextView moreText,
      TextView tobeText, TextView personalText, TextView recordText, TextView nextPlateText,
      TextView previousPlateText, TextView textView14, TextView textView15,
      AutoScrollViewPager bannerView, ViewPager2 newsPager, ViewPager2 platePager,
      ViewPager2 tutorialPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.geniusButton = geniusButton;
    this.personalButton = personalButton;
    this.closePopupButton = closePopupButton;
    this.bestButton = bestButton;
    this.recordButton = recordButton;
    this.guideButton = guideButton;
    this.bonusButton = bonusButton;
    this.bookButton = bookButton;
    this.logoButton = logoButton;
    this.tobeButton = tobeButton;
    this.popupBannerLayout = popupBannerLayout;
    this.tutorialLayout = tutorialLayout;
    this.menuList = menuList;
    this.bestIcon = bestIcon;
    this.tutorialIndicator = tutorialIndicator;
    this.bonusIcon = bonusIcon;
    this.bookIcon = bookIcon;
    this.geniusIcon = geniusIcon;
    this.guideIcon = guideIcon;
    this.logoIcon = logoIcon;
    this.moreIcon = moreIcon;
    this.personalIcon = personalIcon;
    this.recordIcon = recordIcon;
    this.tobeIcon = tobeIcon;
    this.popupBannerImage = popupBannerImage;
    this.homeButton = homeButton;
    this.footerLayout = footerLayout;
    this.addCarLayout = addCarLayout;
    this.previousPlateButton = previousPlateButton;
    this.nextPlateButton = nextPlateButton;
    this.tutorialFinishButton = tutorialFinishButton;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.scrollView = scrollView;
    this.mailButton = mailButton;
    this.moreButton = moreButton;
    this.surveyButton = surveyButton;
    this.newsTabLayout = newsTabLayout;
    this.bestText = bestText;
    this.bonusText = bonusText;
    this.bookText = bookText;
    this.geniusText = geniusText;
    this.guideText = guideText;
    this.logoText = logoText;
    this.moreText = moreText;
    this.tobeText = tobeText;
    this.personalText = personalText;
    this.recordText = recordText;
    this.nextPlateText = nextPlateText;
    this.previousPlateText = previousPlateText;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.bannerView = bannerView;
    this.newsPager = newsPager;
    this.platePager = platePager;
    this.tutorialPager = tutorialPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainpageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated ConstraintLayout itself;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_mainpage, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child. With attachToParent true, parent must
      // be non-null or this throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainpageBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every step assigns id before searching, so a break leaves id holding exactly the failing
    // child's ID for the code after the block. For example, if headerLayout and geniusButton exist
    // but personalButton does not, the third break leaves id at R.id.v7f0800ac, and that resource
    // is named in the exception.
    missingId: {
      id = R.id.v7f080098;
      // findChildViewById searches the views inside rootView, and its generic result is cast to
      // the variable's type. A view found under this ID but of another class therefore throws
      // ClassCastException rather than breaking out.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.v7f0800ab;
      LinearLayout geniusButton = ViewBindings.findChildViewById(rootView, id);
      if (geniusButton == null) {
        break missingId;
      }

      id = R.id.v7f0800ac;
      LinearLayout personalButton = ViewBindings.findChildViewById(rootView, id);
      if (personalButton == null) {
        break missingId;
      }

      // Checked between personalButton and bestButton even though its ID is higher than both:
      // 2131230904 follows 2131230892 and 2131230893.
      id = R.id.v7f0800b8;
      TextView closePopupButton = ViewBindings.findChildViewById(rootView, id);
      if (closePopupButton == null) {
        break missingId;
      }

      id = R.id.v7f0800ad;
      LinearLayout bestButton = ViewBindings.findChildViewById(rootView, id);
      if (bestButton == null) {
        break missingId;
      }

      id = R.id.v7f0800ae;
      LinearLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.v7f0800af;
      LinearLayout guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.v7f0800b0;
      LinearLayout bonusButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusButton == null) {
        break missingId;
      }

      id = R.id.v7f0800b2;
      LinearLayout bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.v7f0800b3;
      LinearLayout logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.v7f0800b4;
      LinearLayout tobeButton = ViewBindings.findChildViewById(rootView, id);
      if (tobeButton == null) {
        break missingId;
      }

      // popupBannerLayout, popupBannerImage and closePopupButton are each searched for from
      // rootView, not from one another, so how they nest inside the layout does not matter to
      // bind.
      id = R.id.v7f0800c5;
      RelativeLayout popupBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupBannerLayout == null) {
        break missingId;
      }

      id = R.id.v7f0800f9;
      ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.v7f080192;
      GridLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.v7f0801b6;
      ImageView bestIcon = ViewBindings.findChildViewById(rootView, id);
      if (bestIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801bc;
      // Same cast rule as the other lookups: a view of another class carrying this ID fails here
      // with ClassCastException.
      CircleIndicator3 tutorialIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator == null) {
        break missingId;
      }

      id = R.id.v7f0801d1;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801d4;
      ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801d5;
      ImageView geniusIcon = ViewBindings.findChildViewById(rootView, id);
      if (geniusIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801d6;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801d8;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801db;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801e2;
      ImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801e3;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801e5;
      ImageView tobeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tobeIcon == null) {
        break missingId;
      }

      id = R.id.v7f0801e6;
      ImageView popupBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (popupBannerImage == null) {
        break missingId;
      }

      id = R.id.v7f08021d;
      LinearLayout homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.v7f080232;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.v7f0802d6;
      LinearLayout addCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCarLayout == null) {
        break missingId;
      }

      id = R.id.v7f0802ff;
      RelativeLayout previousPlateButton = ViewBindings.findChildViewById(rootView, id);
      if (previousPlateButton == null) {
        break missingId;
      }

      id = R.id.v7f080305;
      RelativeLayout nextPlateButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPlateButton == null) {
        break missingId;
      }

      id = R.id.v7f080320;
      RelativeLayout tutorialFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFinishButton == null) {
        break missingId;
      }

      id = R.id.v7f08032f;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.v7f080330;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.v7f080332;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.v7f0803a3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v7f0803a5;
      ImageView mailButton = ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.v7f0803a6;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.v7f0803a7;
      LinearLayout surveyButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyButton == null) {
        break missingId;
      }

      id = R.id.v7f0803d3;
      // A plain android TabLayout or any non-Material tab view under this ID fails the cast rather
      // than returning null.
      TabLayout newsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsTabLayout == null) {
        break missingId;
      }

      id = R.id.v7f0803ee;
      TextView bestText = ViewBindings.findChildViewById(rootView, id);
      if (bestText == null) {
        break missingId;
      }

      id = R.id.v7f0803f9;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.v7f080405;
      TextView bookText = ViewBindings.findChildViewById(rootView, id);
      if (bookText == null) {
        break missingId;
      }

      id = R.id.v7f08040e;
      TextView geniusText = ViewBindings.findChildViewById(rootView, id);
      if (geniusText == null) {
        break missingId;
      }

      id = R.id.v7f080412;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.v7f080414;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.v7f080423;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.v7f08042c;
      TextView tobeText = ViewBindings.findChildViewById(rootView, id);
      if (tobeText == null) {
        break missingId;
      }

      id = R.id.v7f08042f;
      TextView personalText = ViewBindings.findChildViewById(rootView, id);
      if (personalText == null) {
        break missingId;
      }

      id = R.id.v7f08043c;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.v7f080444;
      TextView nextPlateText = ViewBindings.findChildViewById(rootView, id);
      if (nextPlateText == null) {
        break missingId;
      }

      id = R.id.v7f080448;
      TextView previousPlateText = ViewBindings.findChildViewById(rootView, id);
      if (previousPlateText == null) {
        break missingId;
      }

      id = R.id.v7f08044b;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.v7f080452;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.v7f080494;
      // Resolved just before the three ViewPager2 lookups. If the layout lacks it, none of those
      // pagers is checked.
      AutoScrollViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.v7f08049b;
      // newsPager to tutorialPager are androidx ViewPager2 views, checked in the order 2131231899,
      // 2131231902, 2131231903.
      ViewPager2 newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      id = R.id.v7f08049e;
      ViewPager2 platePager = ViewBindings.findChildViewById(rootView, id);
      if (platePager == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required child was found.
      id = R.id.v7f08049f;
      ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a ConstraintLayout
      // passes every search and then throws ClassCastException instead of the NullPointerException
      // used for missing children.
      return new FragmentMainpageBinding((ConstraintLayout) rootView, headerLayout,
          geniusButton, personalButton, closePopupButton, bestButton, recordButton, guideButton,
          bonusButton, bookButton, logoButton, tobeButton, popupBannerLayout,
          tutorialLayout, menuList, bestIcon, tutorialIndicator, bonusIcon, bookIcon,
          geniusIcon, guideIcon, logoIcon, moreIcon, personalIcon, recordIcon, tobeIcon,
          popupBannerImage, homeButton, footerLayout, addCarLayout, previousPlateButton,
          nextPlateButton, tutorialFinishButton, relativeLayout5, relativeLayout6, relativeLayout7,
          scrollView, mailButton, moreButton, surveyButton, newsTabLayout, bestText, bonusText,
          bookText, geniusText, guideText, logoText, moreText, tobeText, personalText,
          recordText, nextPlateText, previousPlateText, textView14, textView15, bannerView,
          newsPager, platePager, tutorialPager);
    }
    // getResourceName yields the package:type/entry form, so the message reads "Missing required
    // view with ID: " followed by something like <package>:id/<entry> for the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so an incomplete layout fails at inflate or
    // bind in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
