/*
 * Gives typed access to the views of the fragment_tobe_setting layout: four ImageViews, four
 * RelativeLayouts, four SwitchMaterial toggles and five TextViews. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then delegates to bind. bind looks up
 * the seventeen children in declaration order and either returns the holder or throws for the
 * first one missing. The references are fixed at construction, and the binding holds no listeners
 * or switch state of its own.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.velmevex.nissancar.R;

public final class FragmentTobeSettingBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as the RelativeLayout that bind
   * casts to.
   */
  private final RelativeLayout rootView;

  public final ImageView infoAntiCollision;

  public final ImageView infoAutoUnlock;

  public final ImageView infoOpenDoor;

  public final ImageView infoReverse;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  public final RelativeLayout relativeLayout4;

  /**
   * The four switches are stored as view references only; their checked state lives in the
   * SwitchMaterial views and is not kept here.
   */
  public final SwitchMaterial switchAntiCollision;

  public final SwitchMaterial switchAutoUnlock;

  public final SwitchMaterial switchOpenDoor;

  public final SwitchMaterial switchReverse;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  /**
   * Arguments must arrive in exactly this order. Neighbours share types (four ImageView, four
   * RelativeLayout, four SwitchMaterial, five TextView), so swapping two of them still compiles
   * and silently binds the wrong view.
   */
  private FragmentTobeSettingBinding(RelativeLayout rootView,
      ImageView infoAntiCollision, ImageView infoAutoUnlock, ImageView infoOpenDoor,
      ImageView infoReverse, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4, SwitchMaterial switchAntiCollision,
      SwitchMaterial switchAutoUnlock, SwitchMaterial switchOpenDoor,
      SwitchMaterial switchReverse, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4,
      TextView textView5) {
    this.rootView = rootView;
    this.infoAntiCollision = infoAntiCollision;
    this.infoAutoUnlock = infoAutoUnlock;
    this.infoOpenDoor = infoOpenDoor;
    this.infoReverse = infoReverse;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.switchAntiCollision = switchAntiCollision;
    this.switchAutoUnlock = switchAutoUnlock;
    this.switchOpenDoor = switchOpenDoor;
    this.switchReverse = switchReverse;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTobeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params of the parent's type. The inflated
    // root, not the parent, must reach bind, which is why attaching happens separately.
    View root = inflater.inflate(R.layout.fragment_tobe_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTobeSettingBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id still naming that view. For
      // example, if info_open_door is absent, the third check breaks out and the message names
      // info_open_door even when later views are also missing.
      id = R.id.info_anti_collision;
      ImageView infoAntiCollision = ViewBindings.findChildViewById(rootView, id);
      if (infoAntiCollision == null) {
        break missingId;
      }

      id = R.id.info_auto_unlock;
      ImageView infoAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (infoAutoUnlock == null) {
        break missingId;
      }

      id = R.id.info_open_door;
      ImageView infoOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (infoOpenDoor == null) {
        break missingId;
      }

      id = R.id.info_reverse;
      ImageView infoReverse = ViewBindings.findChildViewById(rootView, id);
      if (infoReverse == null) {
        break missingId;
      }

      id = R.id.v7f080302;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.v7f080303;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.v7f080323;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.v7f08032b;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.switch_anti_collision;
      // The generic lookup types the result as SwitchMaterial, so any other view under
      // switch_anti_collision passes the null check but fails with ClassCastException at this
      // assignment.
      SwitchMaterial switchAntiCollision = ViewBindings.findChildViewById(rootView, id);
      if (switchAntiCollision == null) {
        break missingId;
      }

      id = R.id.switch_auto_unlock;
      SwitchMaterial switchAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUnlock == null) {
        break missingId;
      }

      id = R.id.switch_open_door;
      SwitchMaterial switchOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenDoor == null) {
        break missingId;
      }

      id = R.id.switch_reverse;
      SwitchMaterial switchReverse = ViewBindings.findChildViewById(rootView, id);
      if (switchReverse == null) {
        break missingId;
      }

      id = R.id.v7f0803e9;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v7f0803ea;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.v7f080432;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.v7f080447;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.v7f080451;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new FragmentTobeSettingBinding((RelativeLayout) rootView, infoAntiCollision, infoAutoUnlock,
          infoOpenDoor, infoReverse, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4,
          switchAntiCollision, switchAutoUnlock, switchOpenDoor, switchReverse, textView1, textView2,
          textView3, textView4, textView5);
    }
    // Every break from the labelled block lands here with id set. getResourceName gives the full
    // resource name for the message and throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
