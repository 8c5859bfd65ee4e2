/*
 * Wraps an inflated item_service_news tree rooted in a ConstraintLayout, holding a LinearLayout,
 * an ImageView and a TextView from inside it. inflate builds the tree and passes the root to bind.
 * bind resolves the three views by id in order, throwing on the first missing one, and otherwise
 * returns an object whose fields are fixed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemServiceNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout here despite its name, so the view with id card_view in this layout must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textTitle;

  private ItemServiceNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ImageView imagePhoto, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done apart from inflation so the returned root is the item itself; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_service_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_view;
      // The lookup's result is assigned to the declared type, so a view of another class under
      // this id fails with ClassCastException rather than producing null.
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemServiceNewsBinding((ConstraintLayout) rootView, cardView, imagePhoto,
          textTitle);
    }
    // Only the first absent id, in the order card_view, image_photo, text_title, reaches this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
