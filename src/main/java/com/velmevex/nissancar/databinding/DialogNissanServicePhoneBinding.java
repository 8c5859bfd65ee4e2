/*
 * Binds the dialog_nissan_service_phone layout: a RelativeLayout root with two LinearLayouts and
 * five TextViews for content text, main and alternate call buttons, hours text and a close button.
 * inflate builds the tree unattached, adds it to the parent only on request, and always passes it
 * to bind. bind looks up the seven children in a fixed order that differs from the field order. It
 * throws a NullPointerException naming the first missing id, so a binding exists only when every
 * view was found.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class DialogNissanServicePhoneBinding {
    private final RelativeLayout rootView;
    public final LinearLayout layoutCallAlternate;
    /**
     * Filled from the view with id container, not from an id of its own.
     */
    public final LinearLayout serviceContainer;
    public final TextView tvServiceContent;
    public final TextView btnCallMain;
    public final TextView btnCallAlternate;
    public final TextView hoursText;
    public final TextView btnServiceClose;


    private DialogNissanServicePhoneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutCallAlternate,
                                            @NonNull LinearLayout serviceContainer, @NonNull TextView tvServiceContent,
                                            @NonNull TextView btnCallMain, @NonNull TextView btnCallAlternate,
                                            @NonNull TextView hoursText, @NonNull TextView btnServiceClose) {
        this.rootView = rootView;
        this.layoutCallAlternate = layoutCallAlternate;
        this.serviceContainer = serviceContainer;
        this.tvServiceContent = tvServiceContent;
        this.btnCallMain = btnCallMain;
        this.btnCallAlternate = btnCallAlternate;
        this.hoursText = hoursText;
        this.btnServiceClose = btnServiceClose;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNissanServicePhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated unattached. The manual addView below requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_nissan_service_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNissanServicePhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // layoutCallAlternate is checked before container. If a layout lacks both, the error
            // names layout_call_alternate.
            id = R.id.layout_call_alternate;
            LinearLayout layoutCallAlternate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallAlternate == null) {
                break missingId;
            }

            id = R.id.container;
            // The result of findChildViewById is cast to LinearLayout on assignment, so a view of
            // another type under id container throws ClassCastException instead of breaking out.
            LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceContainer == null) {
                break missingId;
            }

            id = R.id.tv_service_content;
            TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceContent == null) {
                break missingId;
            }

            // btnCallMain is the view with id body_text.
            id = R.id.btn_call_main;
            TextView btnCallMain = ViewBindings.findChildViewById(rootView, id);
            if (btnCallMain == null) {
                break missingId;
            }

            id = R.id.btn_call_alternate;
            TextView btnCallAlternate = ViewBindings.findChildViewById(rootView, id);
            if (btnCallAlternate == null) {
                break missingId;
            }

            // hoursText is required like the others. A layout without it fails here even when the
            // call buttons exist.
            id = R.id.hours_text;
            TextView hoursText = ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }

            // btnServiceClose is the view with id right_text, and it is looked up last.
            id = R.id.btn_service_close;
            TextView btnServiceClose = ViewBindings.findChildViewById(rootView, id);
            if (btnServiceClose == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the lookup order. The
            // root cast throws ClassCastException if the root is not a RelativeLayout.
            return new DialogNissanServicePhoneBinding((RelativeLayout) rootView, layoutCallAlternate, serviceContainer, tvServiceContent, btnCallMain, btnCallAlternate, hoursText, btnServiceClose);
        }
        // Only a break reaches here, so id is the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
