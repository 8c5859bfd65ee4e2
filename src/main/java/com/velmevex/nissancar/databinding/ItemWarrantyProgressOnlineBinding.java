/*
 * Gives typed access to the ten required child views of the item_warranty_progress_online layout,
 * whose root is a LinearLayout. Callers inflate through one of the two inflate overloads, or wrap
 * an existing view with bind; all three routes meet in bind. bind checks the children one by one,
 * stops at the first id it cannot find, and reports that id by name. Otherwise it returns an
 * instance whose fields are all non-null and never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemWarrantyProgressOnlineBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, which is also the type getRoot returns and the type bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonAgree;

  /**
   * A LinearLayout rather than a button widget, so it is the type bind requires the
   * button_file_contract view to have.
   */
  @NonNull
  public final LinearLayout buttonFileContract;

  @NonNull
  public final LinearLayout buttonFileRepair;

  @NonNull
  public final MaterialCardView buttonNotAgree;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The three switch fields are ImageView references, so the layout views with these ids must be
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView switchAgreeAgreement;

  @NonNull
  public final ImageView switchAgreeWorkContent;

  @NonNull
  public final ImageView switchAgreeWorkContract;

  @NonNull
  public final TextView textOrderNo;

  @NonNull
  public final TextView textServiceFactory;

  /**
   * Private, with bind as its only caller, so every instance holds all ten views from one tree.
   */
  private ItemWarrantyProgressOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonAgree, @NonNull LinearLayout buttonFileContract,
      @NonNull LinearLayout buttonFileRepair, @NonNull MaterialCardView buttonNotAgree,
      @NonNull MaterialCardView cardView, @NonNull ImageView switchAgreeAgreement,
      @NonNull ImageView switchAgreeWorkContent, @NonNull ImageView switchAgreeWorkContract,
      @NonNull TextView textOrderNo, @NonNull TextView textServiceFactory) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonFileContract = buttonFileContract;
    this.buttonFileRepair = buttonFileRepair;
    this.buttonNotAgree = buttonNotAgree;
    this.cardView = cardView;
    this.switchAgreeAgreement = switchAgreeAgreement;
    this.switchAgreeWorkContent = switchAgreeWorkContent;
    this.switchAgreeWorkContract = switchAgreeWorkContract;
    this.textOrderNo = textOrderNo;
    this.textServiceFactory = textServiceFactory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyProgressOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for no parent and no attaching. The root then has no layout params from any
    // parent until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarrantyProgressOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is attached only by the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_warranty_progress_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyProgressOnlineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_agree;
      MaterialCardView buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_file_contract;
      LinearLayout buttonFileContract = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileContract == null) {
        break missingId;
      }

      id = R.id.button_file_repair;
      LinearLayout buttonFileRepair = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileRepair == null) {
        break missingId;
      }

      id = R.id.button_not_agree;
      MaterialCardView buttonNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotAgree == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.switch_agree_agreement;
      ImageView switchAgreeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (switchAgreeAgreement == null) {
        break missingId;
      }

      id = R.id.switch_agree_work_content;
      ImageView switchAgreeWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (switchAgreeWorkContent == null) {
        break missingId;
      }

      id = R.id.switch_agree_work_contract;
      ImageView switchAgreeWorkContract = ViewBindings.findChildViewById(rootView, id);
      if (switchAgreeWorkContract == null) {
        break missingId;
      }

      id = R.id.text_order_no;
      TextView textOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNo == null) {
        break missingId;
      }

      id = R.id.text_service_factory;
      TextView textServiceFactory = ViewBindings.findChildViewById(rootView, id);
      if (textServiceFactory == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ItemWarrantyProgressOnlineBinding((LinearLayout) rootView, buttonAgree,
          buttonFileContract, buttonFileRepair, buttonNotAgree, cardView, switchAgreeAgreement,
          switchAgreeWorkContent, switchAgreeWorkContract, textOrderNo, textServiceFactory);
    }
    // For example, if both button_not_agree and card_view are absent, id still holds
    // R.id.button_not_agree. That name appears in the message, because the break happened before
    // card_view was checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
