/*
 * Gives typed access to the views of the fragment_tobe_gps_info layout. inflate creates the layout
 * detached, attaches it to the parent only on request, and hands the root to bind. bind resolves
 * fifteen child views one after another and either builds the holder or throws for the first one
 * it cannot find. The holder keeps no state beyond these final references and does nothing to the
 * views themselves, so it can be built again from the same root at any time.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentTobeGpsInfoBinding {
  /**
   * Kept private and exposed through getRoot, so its static type stays RelativeLayout, matching
   * the cast made in bind.
   */
  private final RelativeLayout rootView;

  public final Button btnGpsRefresh;

  public final Button firstButton;

  public final Button secondButton;

  public final FrameLayout frameLayout;

  public final LinearLayout linearLayout;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final Spinner spinner;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView tvGpsTime;

  public final TextView textView4;

  public final TextView tvGpsSpeed;

  public final TextView textView6;

  public final TextView textView7;

  private FragmentTobeGpsInfoBinding(RelativeLayout rootView, Button btnGpsRefresh, Button firstButton,
      Button secondButton, FrameLayout frameLayout,
      LinearLayout linearLayout, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, Spinner spinner,
      TextView textView1, TextView textView2, TextView tvGpsTime,
      TextView textView4, TextView tvGpsSpeed, TextView textView6,
      TextView textView7) {
    this.rootView = rootView;
    this.btnGpsRefresh = btnGpsRefresh;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.spinner = spinner;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvGpsTime = tvGpsTime;
    this.textView4 = textView4;
    this.tvGpsSpeed = tvGpsSpeed;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTobeGpsInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to turn the root's layout_ attributes
    // into layout params. Attaching is done by hand below so that bind always gets the inflated
    // root; inflate would return the parent instead when attaching.
    View root = inflater.inflate(R.layout.fragment_tobe_gps_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTobeGpsInfoBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id still holds the view
      // that was missing. The lookup order decides which one is named when several are absent.
      // The refresh button that TobeMainFragment reads when this layout is included there.
      id = R.id.gps_info_refresh;
      // findChildViewById is generic, so the result is cast to Button at this assignment. A view
      // with this id that is not a Button fails here with ClassCastException instead of being
      // reported as missing.
      Button btnGpsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsRefresh == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.v7f08020a;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7f080324;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.v7f080334;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.v7f080349;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.v7f080409;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v7f08041f;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.v7f080433;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_gps_speed;
      TextView tvGpsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsSpeed == null) {
        break missingId;
      }

      id = R.id.v7f08044e;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.v7f080455;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // This cast runs only after all fifteen children were found. A root that is not a
      // RelativeLayout fails with ClassCastException, not with the missing-view message.
      return new FragmentTobeGpsInfoBinding((RelativeLayout) rootView, btnGpsRefresh, firstButton, secondButton,
          frameLayout, linearLayout, relativeLayout1, relativeLayout2, spinner, textView1, textView2,
          tvGpsTime, textView4, tvGpsSpeed, textView6, textView7);
    }
    // getResourceName expands the id left in id into its full package:type/entry name, so an
    // absent time view yields a message ending in id/tv_gps_time. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so nothing forces callers to handle it, and it also propagates out of
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
