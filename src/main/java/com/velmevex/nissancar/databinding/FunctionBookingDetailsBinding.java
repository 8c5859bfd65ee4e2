/*
 * Gives typed access to function_booking_details: one Button, one LinearLayout and sixteen
 * TextViews under a RelativeLayout root. bind looks the eighteen children up in a fixed order and
 * passes them positionally to the private constructor, which stores them in final public fields.
 * The first missing id aborts with an exception naming it. Because sixteen arguments share the
 * TextView type, the compiler cannot catch a misordered call, so the lookup order, the constructor
 * parameters and the field assignments must be changed together.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionBookingDetailsBinding {
  private final RelativeLayout rootView;

  public final Button button;

  public final TextView textView1;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final TextView textView15;

  public final TextView textView16;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final LinearLayout linearLayout;

  public final TextView textView9;

  /**
   * Parameter order is textView1, textView10 to textView16, textView2 to textView8, linearLayout,
   * textView9, matching the lookup order in bind. For example, the ninth lookup, v7f08008d, lands
   * in textView16 and the tenth, v7f08008e, in textView2.
   */
  private FunctionBookingDetailsBinding(RelativeLayout rootView, Button button,
      TextView textView1, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, TextView textView16, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8,
      LinearLayout linearLayout, TextView textView9) {
    this.rootView = rootView;
    this.button = button;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.linearLayout = linearLayout;
    this.textView9 = textView9;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FunctionBookingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionBookingDetailsBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v7f080076;
      // The generic lookup types this as Button, so a view with id v7f080076 that is not a Button
      // fails with ClassCastException here rather than being reported as missing.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.v7f080086;
      // If two descendants share an id, the lookup returns the first match it reaches rather than
      // failing, so duplicates never trigger the missing-view error.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v7f080087;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.v7f080088;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.v7f080089;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.v7f08008a;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.v7f08008b;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.v7f08008c;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.v7f08008d;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.v7f08008e;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.v7f08008f;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.v7f080090;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.v7f080091;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.v7f080092;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.v7f080093;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.v7f080094;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.v7f08041d;
      // This is the only non-TextView among the later lookups, and it sits between textView8 and
      // textView9 in both the lookup and the constructor order.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7f08044f;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups returned views. The cast to RelativeLayout throws
      // ClassCastException if the layout's root has another type.
      return new FunctionBookingDetailsBinding((RelativeLayout) rootView, button, textView1,
          textView10, textView11, textView12, textView13, textView14, textView15, textView16,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8,
          linearLayout, textView9);
    }
    // When several views are absent, only the first in lookup order is named. For example, if the
    // views for textView4 and textView9 are both missing, the message names the textView4 id,
    // because its check breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked and propagates through inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
