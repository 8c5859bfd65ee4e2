/*
 * Binds the fragment_warranty_record_detail layout to fourteen typed child references: a back
 * ImageView, a Toolbar, two MaterialCardViews, two RecyclerViews and eight TextViews. inflate
 * creates the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * sequence and builds an instance only when all of them are present; otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout
 * because bind casts it without checking.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentWarrantyRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardMoney;

  @NonNull
  public final MaterialCardView cardParts;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This view is resolved from its own id, R.id.recycler_view2, separate from R.id.recycler_view,
   * so the two fields always refer to two distinct views, and the layout must contain both.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDept;

  @NonNull
  public final TextView textMa;

  @NonNull
  public final TextView textOdo;

  @NonNull
  public final TextView textSv;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textType;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes the root plus all fourteen children in field order, and bind is its only
   * caller. Adding or removing a view therefore means matching edits to the field list, this
   * parameter list, the lookups and the constructor call at the end of bind.
   */
  private FragmentWarrantyRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull MaterialCardView cardMoney,
      @NonNull MaterialCardView cardParts, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textAmount, @NonNull TextView textDate,
      @NonNull TextView textDept, @NonNull TextView textMa, @NonNull TextView textOdo,
      @NonNull TextView textSv, @NonNull TextView textToolbarTitle, @NonNull TextView textType,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardMoney = cardMoney;
    this.cardParts = cardParts;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textDept = textDept;
    this.textMa = textMa;
    this.textOdo = textOdo;
    this.textSv = textSv;
    this.textToolbarTitle = textToolbarTitle;
    this.textType = textType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantyRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns its own root rather than parent;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warranty_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // With fourteen lookups, their order decides which id is reported. If both cards and the first
    // list are present but R.id.recycler_view2 is missing, the block exits after the fifth lookup
    // with id equal to R.id.recycler_view2, and the text and toolbar views are never searched.
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.card_money;
      MaterialCardView cardMoney = ViewBindings.findChildViewById(rootView, id);
      if (cardMoney == null) {
        break missingId;
      }

      id = R.id.card_parts;
      MaterialCardView cardParts = ViewBindings.findChildViewById(rootView, id);
      if (cardParts == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_dept;
      TextView textDept = ViewBindings.findChildViewById(rootView, id);
      if (textDept == null) {
        break missingId;
      }

      id = R.id.text_ma;
      TextView textMa = ViewBindings.findChildViewById(rootView, id);
      if (textMa == null) {
        break missingId;
      }

      id = R.id.text_odo;
      TextView textOdo = ViewBindings.findChildViewById(rootView, id);
      if (textOdo == null) {
        break missingId;
      }

      id = R.id.text_sv;
      TextView textSv = ViewBindings.findChildViewById(rootView, id);
      if (textSv == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here even after every child was found.
      return new FragmentWarrantyRecordDetailBinding((LinearLayout) rootView, buttonToolbarBack,
          cardMoney, cardParts, recyclerView, recyclerView2, textAmount, textDate, textDept, textMa,
          textOdo, textSv, textToolbarTitle, textType, toolbar);
    }
    // id still holds the failed lookup, so its resource name identifies exactly which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
