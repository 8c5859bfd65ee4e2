/*
 * Binds the dialog_description layout: a RelativeLayout root with a container, title and content
 * text views, a submit text view and a plain divider view. inflate builds the tree unattached,
 * optionally adds it to the parent, and always hands it to bind. bind checks the five children in
 * the order container, title, content, submit, divider. It throws a NullPointerException naming
 * the first id it cannot find, so a returned binding never holds a null view.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class DialogDescriptionBinding {
    private final RelativeLayout root;
    public final RelativeLayout container;
    public final TextView tvAlertTitle;
    public final TextView tvAlertContent;
    public final TextView btnAlertSubmit;
    /**
     * Typed only as View, so any widget under the divider id satisfies the lookup.
     */
    public final View divider;

    private DialogDescriptionBinding(@NonNull RelativeLayout root,
                                     @NonNull RelativeLayout container,
                                     @NonNull TextView tvAlertTitle,
                                     @NonNull TextView tvAlertContent,
                                     @NonNull TextView btnAlertSubmit,
                                     @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.tvAlertTitle = tvAlertTitle;
        this.tvAlertContent = tvAlertContent;
        this.btnAlertSubmit = btnAlertSubmit;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The root is added to parent by hand only when attachToParent is true. A true flag with a
        // null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.dialog_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching. A break therefore carries the failing id to
        // the error code below the block.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // tvAlertTitle is the view with id body_text.
            id = R.id.tv_alert_title;
            TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            // tvAlertContent is the view with id left_text.
            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            // btnAlertSubmit is the view with id right_text.
            id = R.id.btn_alert_submit;
            TextView btnAlertSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnAlertSubmit == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is checked last, so its absence is reported only when the four views
            // before it were all found.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a different root type throws ClassCastException
            // instead of the missing-view error.
            return new DialogDescriptionBinding((RelativeLayout) rootView, container, tvAlertTitle, tvAlertContent, btnAlertSubmit, divider);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
