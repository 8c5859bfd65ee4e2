/*
 * Binds a ConstraintLayout-rooted layout holding a button, an image and two LinearLayout panels.
 * The inflate method here takes an explicit parent and attach flag; it builds
 * R.layout.function_service_charging and passes the root to bind. bind looks up the four children
 * in declaration order and throws at the first one absent, so a returned binding has every field
 * set.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionServiceChargingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout panelFirst;

    @NonNull
    public final LinearLayout panelSecond;

    private FunctionServiceChargingBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull LinearLayout panelFirst,
            @NonNull LinearLayout panelSecond) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionServiceChargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout params for the root; attaching is done below, so the
        // root rather than parent reaches bind.
        View root = inflater.inflate(R.layout.function_service_charging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionServiceChargingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order action_button, iconImage, panelFirst, panelSecond; the
            // first null stops the chain, and that id is the one reported.
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.panelFirst;
            LinearLayout panelFirst = ViewBindings.findChildViewById(rootView, id);
            if (panelFirst == null) {
                break missingId;
            }

            id = R.id.panelSecond;
            LinearLayout panelSecond = ViewBindings.findChildViewById(rootView, id);
            if (panelSecond == null) {
                break missingId;
            }

            // The root is cast only here, after the four lookups, so a root that is a ViewGroup of
            // another class gets past them and then throws ClassCastException.
            return new FunctionServiceChargingBinding((ConstraintLayout) rootView, actionButton, iconImage,
                    panelFirst, panelSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
