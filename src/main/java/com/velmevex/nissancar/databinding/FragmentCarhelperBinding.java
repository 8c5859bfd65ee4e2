/*
 * Binds the fragment_carhelper layout: a ScrollView root with thirteen required children. These
 * are four section layouts, four item text views, four item containers and a footer container.
 * inflate builds the tree unattached, optionally adds it to the parent, and always hands it to
 * bind. bind checks the children in field order and throws a NullPointerException naming the first
 * id it cannot find. A binding is therefore built only when all thirteen views exist below the
 * root.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentCarhelperBinding {
    private final ScrollView rootView;
    /**
     * The four section, four text, four container and footer fields are all final and set once.
     * Each is guaranteed non-null, because bind never calls the constructor with a missing view.
     */
    public final LinearLayout topSection;
    public final LinearLayout secondSection;
    public final LinearLayout thirdSection;
    public final LinearLayout fourthSection;
    public final TextView item1Text;
    public final TextView item2Text;
    public final TextView item3Text;
    public final TextView item4Text;
    public final LinearLayout item1Container;
    public final LinearLayout item2Container;
    public final LinearLayout item3Container;
    public final LinearLayout item4Container;
    public final LinearLayout footerContainer;

    /**
     * The parameter order must match the argument order in bind. Swapping two LinearLayout
     * parameters would still compile but bind the wrong views.
     */
    private FragmentCarhelperBinding(@NonNull ScrollView rootView,
                                     @NonNull LinearLayout topSection,
                                     @NonNull LinearLayout secondSection,
                                     @NonNull LinearLayout thirdSection,
                                     @NonNull LinearLayout fourthSection,
                                     @NonNull TextView item1Text,
                                     @NonNull TextView item2Text,
                                     @NonNull TextView item3Text,
                                     @NonNull TextView item4Text,
                                     @NonNull LinearLayout item1Container,
                                     @NonNull LinearLayout item2Container,
                                     @NonNull LinearLayout item3Container,
                                     @NonNull LinearLayout item4Container,
                                     @NonNull LinearLayout footerContainer) {
        this.rootView = rootView;
        this.topSection = topSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.item1Text = item1Text;
        this.item2Text = item2Text;
        this.item3Text = item3Text;
        this.item4Text = item4Text;
        this.item1Container = item1Container;
        this.item2Container = item2Container;
        this.item3Container = item3Container;
        this.item4Container = item4Container;
        this.footerContainer = footerContainer;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarhelperBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The root is added to parent by hand only when attachToParent is true. A true flag with a
        // null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_carhelper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarhelperBinding bind(@NonNull View rootView) {
        int id;
        // Each of the thirteen lookups sets id first. A break then carries the failing id out of
        // the block to the error code below it.
        missingId:
        {
            // The sections are checked first. A layout missing both a section and an item text
            // reports the section, because it comes earlier in the sequence.
            id = R.id.top_section;
            LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
            if (topSection == null) {
                break missingId;
            }

            id = R.id.second_section;
            LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = R.id.third_section;
            LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }

            id = R.id.fourth_section;
            LinearLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
            if (fourthSection == null) {
                break missingId;
            }

            // Item text views are checked in order 1 to 4. If item2_text and item4_text are both
            // absent, the error names item2_text.
            id = R.id.item1_text;
            TextView item1Text = ViewBindings.findChildViewById(rootView, id);
            if (item1Text == null) {
                break missingId;
            }

            id = R.id.item2_text;
            TextView item2Text = ViewBindings.findChildViewById(rootView, id);
            if (item2Text == null) {
                break missingId;
            }

            id = R.id.item3_text;
            TextView item3Text = ViewBindings.findChildViewById(rootView, id);
            if (item3Text == null) {
                break missingId;
            }

            id = R.id.item4_text;
            TextView item4Text = ViewBindings.findChildViewById(rootView, id);
            if (item4Text == null) {
                break missingId;
            }

            // The containers are checked after all four texts, so a missing container is reported
            // only when every text view was found.
            id = R.id.item1_container;
            LinearLayout item1Container = ViewBindings.findChildViewById(rootView, id);
            if (item1Container == null) {
                break missingId;
            }

            id = R.id.item2_container;
            LinearLayout item2Container = ViewBindings.findChildViewById(rootView, id);
            if (item2Container == null) {
                break missingId;
            }

            id = R.id.item3_container;
            LinearLayout item3Container = ViewBindings.findChildViewById(rootView, id);
            if (item3Container == null) {
                break missingId;
            }

            id = R.id.item4_container;
            LinearLayout item4Container = ViewBindings.findChildViewById(rootView, id);
            if (item4Container == null) {
                break missingId;
            }

            // The footer is checked last. A failure here means the twelve views before it all
            // exist.
            id = R.id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // The ScrollView cast throws ClassCastException if the root is another type. The
            // thirteen child arguments follow the constructor's parameter order one for one.
            return new FragmentCarhelperBinding((ScrollView) rootView, topSection, secondSection, thirdSection, fourthSection, item1Text, item2Text, item3Text, item4Text, item1Container, item2Container, item3Container, item4Container, footerContainer);
        }
        // Only a break reaches here, so id is the id of the lookup that failed, and
        // getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
