/*
 * Holds typed references to the root ScrollView and 38 child views of the function_component_info
 * layout, so callers reach each view through a field instead of repeated lookups. inflate builds
 * the view tree, optionally adds it to a parent, and hands the root to bind; bind can also be
 * called directly on a tree inflated elsewhere. bind resolves every required view in a fixed order
 * and either passes them all to the private constructor or throws, naming the first ID it could
 * not find. Every field is final and assigned once, so a binding never changes after creation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * The only source of instances is bind, because the constructor is private, so every public field
 * of an instance is known to be non-null.
 */
public final class FunctionComponentInfoBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TitleSpinnerButton titleSpinner;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  /**
   * rowLayout1 to rowLayout14 are resolved in numeric order from the IDs of the same names.
   * rowLayout15 and rowLayout16 are resolved later, after the two section layouts, which matches
   * the constructor's parameter order.
   */
  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout11;

  @NonNull
  public final LinearLayout rowLayout12;

  @NonNull
  public final LinearLayout rowLayout13;

  @NonNull
  public final LinearLayout rowLayout14;

  /**
   * The four label views are all required; a layout without any one of them makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  /**
   * The two RelativeLayout sections sit between the labels and the last two row layouts in both
   * the lookup order and the constructor order.
   */
  @NonNull
  public final RelativeLayout sectionLayout1;

  @NonNull
  public final RelativeLayout sectionLayout2;

  @NonNull
  public final LinearLayout rowLayout15;

  @NonNull
  public final LinearLayout rowLayout16;

  /**
   * valueText1 to valueText12 are the last views bind resolves, so one of them is reported missing
   * only after every earlier view was found.
   */
  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  @NonNull
  public final TextView valueText6;

  @NonNull
  public final TextView valueText7;

  @NonNull
  public final TextView valueText8;

  @NonNull
  public final TextView valueText9;

  @NonNull
  public final TextView valueText10;

  @NonNull
  public final TextView valueText11;

  @NonNull
  public final TextView valueText12;

  /**
   * Many parameters share a type, so swapping two arguments in the call from bind would still
   * compile but wire the wrong views. The argument order there must match this list exactly.
   */
  private FunctionComponentInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView leadingImage, @NonNull TitleSpinnerButton titleSpinner,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
      @NonNull LinearLayout rowLayout4, @NonNull LinearLayout rowLayout5,
      @NonNull LinearLayout rowLayout6, @NonNull LinearLayout rowLayout7,
      @NonNull LinearLayout rowLayout8, @NonNull LinearLayout rowLayout9,
      @NonNull LinearLayout rowLayout10, @NonNull LinearLayout rowLayout11,
      @NonNull LinearLayout rowLayout12, @NonNull LinearLayout rowLayout13,
      @NonNull LinearLayout rowLayout14, @NonNull TextView labelText1,
      @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4,
      @NonNull RelativeLayout sectionLayout1, @NonNull RelativeLayout sectionLayout2,
      @NonNull LinearLayout rowLayout15, @NonNull LinearLayout rowLayout16,
      @NonNull TextView valueText1, @NonNull TextView valueText2, @NonNull TextView valueText3,
      @NonNull TextView valueText4, @NonNull TextView valueText5, @NonNull TextView valueText6,
      @NonNull TextView valueText7, @NonNull TextView valueText8, @NonNull TextView valueText9,
      @NonNull TextView valueText10, @NonNull TextView valueText11, @NonNull TextView valueText12) {
    // Plain assignments with no null checks, because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.titleSpinner = titleSpinner;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.rowLayout13 = rowLayout13;
    this.rowLayout14 = rowLayout14;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.rowLayout15 = rowLayout15;
    this.rowLayout16 = rowLayout16;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.valueText7 = valueText7;
    this.valueText8 = valueText8;
    this.valueText9 = valueText9;
    this.valueText10 = valueText10;
    this.valueText11 = valueText11;
    this.valueText12 = valueText12;
  }

  /**
   * Returns the root with its concrete ScrollView type, so callers can use scroll methods on it
   * without a cast.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with the real parent but with attach set to false, so the root gets layout params
   * generated by that parent. It then attaches the root by hand only when asked. When
   * attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FunctionComponentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_component_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points share bind, so inflated and externally supplied trees go through the same
    // missing-view check.
    return bind(root);
  }

  /**
   * findChildViewById searches below the given root and returns null when no view carries the ID.
   * The root itself must be a ScrollView, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FunctionComponentInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // with id still set, instead of nesting 38 ifs. For example, if iconRight is absent, id equals
    // R.id.iconRight at the break and no later view is looked up.
    missingId: {
      id = R.id.leadingImage;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      // The lookup is generic and takes its target type from the variable, so a view of another
      // class stored under this ID fails with ClassCastException on this assignment instead of
      // returning null.
      id = R.id.titleSpinner;
      TitleSpinnerButton titleSpinner =
          ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.rowLayout1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = R.id.rowLayout2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = R.id.rowLayout3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = R.id.rowLayout4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = R.id.rowLayout5;
      LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = R.id.rowLayout6;
      LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = R.id.rowLayout7;
      LinearLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = R.id.rowLayout8;
      LinearLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = R.id.rowLayout9;
      LinearLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = R.id.rowLayout10;
      LinearLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      id = R.id.rowLayout11;
      LinearLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout11 == null) {
        break missingId;
      }

      id = R.id.rowLayout12;
      LinearLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout12 == null) {
        break missingId;
      }

      id = R.id.rowLayout13;
      LinearLayout rowLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout13 == null) {
        break missingId;
      }

      id = R.id.rowLayout14;
      LinearLayout rowLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout14 == null) {
        break missingId;
      }

      id = R.id.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = R.id.labelText4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = R.id.sectionLayout1;
      RelativeLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout1 == null) {
        break missingId;
      }

      id = R.id.sectionLayout2;
      RelativeLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      id = R.id.rowLayout15;
      LinearLayout rowLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout15 == null) {
        break missingId;
      }

      id = R.id.rowLayout16;
      LinearLayout rowLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout16 == null) {
        break missingId;
      }

      id = R.id.valueText1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.valueText2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.valueText3;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = R.id.valueText4;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = R.id.valueText5;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = R.id.valueText6;
      TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
      if (valueText6 == null) {
        break missingId;
      }

      id = R.id.valueText7;
      TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
      if (valueText7 == null) {
        break missingId;
      }

      id = R.id.valueText8;
      TextView valueText8 = ViewBindings.findChildViewById(rootView, id);
      if (valueText8 == null) {
        break missingId;
      }

      id = R.id.valueText9;
      TextView valueText9 = ViewBindings.findChildViewById(rootView, id);
      if (valueText9 == null) {
        break missingId;
      }

      id = R.id.valueText10;
      TextView valueText10 = ViewBindings.findChildViewById(rootView, id);
      if (valueText10 == null) {
        break missingId;
      }

      id = R.id.valueText11;
      TextView valueText11 = ViewBindings.findChildViewById(rootView, id);
      if (valueText11 == null) {
        break missingId;
      }

      id = R.id.valueText12;
      TextView valueText12 = ViewBindings.findChildViewById(rootView, id);
      if (valueText12 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded, so every argument is non-null.
      return new FunctionComponentInfoBinding((ScrollView) rootView, leadingImage, titleSpinner,
          iconLeft, iconRight, rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5,
          rowLayout6, rowLayout7, rowLayout8, rowLayout9, rowLayout10, rowLayout11, rowLayout12,
          rowLayout13, rowLayout14, labelText1, labelText2, labelText3, labelText4, sectionLayout1,
          sectionLayout2, rowLayout15, rowLayout16, valueText1, valueText2, valueText3, valueText4,
          valueText5, valueText6, valueText7, valueText8, valueText9, valueText10, valueText11,
          valueText12);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // form, so the message names the layout ID, for example one ending in id/valueText7.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding; there is no fallback
    // that returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
