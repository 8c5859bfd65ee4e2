/*
 * Gives typed access to the three required text views of the item_warranty_record_footer layout,
 * whose root is a LinearLayout. inflate produces the view tree and bind checks the views and
 * builds the instance. If any view is missing, bind throws an error naming its id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemWarrantyRecordFooterBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, which is why getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView testDec1;

  @NonNull
  public final TextView testDec2;

  @NonNull
  public final TextView testDec3;

  private ItemWarrantyRecordFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView testDec1, @NonNull TextView testDec2, @NonNull TextView testDec3) {
    this.rootView = rootView;
    this.testDec1 = testDec1;
    this.testDec2 = testDec2;
    this.testDec3 = testDec3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarrantyRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens only through the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_warranty_record_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyRecordFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.test_dec1;
      TextView testDec1 = ViewBindings.findChildViewById(rootView, id);
      if (testDec1 == null) {
        break missingId;
      }

      id = R.id.test_dec2;
      TextView testDec2 = ViewBindings.findChildViewById(rootView, id);
      if (testDec2 == null) {
        break missingId;
      }

      id = R.id.test_dec3;
      TextView testDec3 = ViewBindings.findChildViewById(rootView, id);
      if (testDec3 == null) {
        break missingId;
      }

      return new ItemWarrantyRecordFooterBinding((LinearLayout) rootView, testDec1, testDec2,
          testDec3);
    }
    // Converts the numeric id into its resource name so the error names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
