/*
 * Ties the function_maintence_history_expand_view tree to fourteen typed fields: an arrow icon, a
 * cancel button with its panel, detail and location panels, a location header and eight text
 * views. These cover address, advisor, booked time, dealer department, mechanic, phone, status and
 * type. The @NonNull marks hold because bind checks every lookup before it calls the private
 * constructor. The one-argument inflate passes a null parent, the three-argument one can attach,
 * and both end in bind.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Binding for function_maintence_history_expand_view: one row of the booking history, a header
 * (time, status, arrow) over a detail panel that the row's click opens and closes.
 */
public final class FunctionMaintenceHistoryExpandViewBinding {
    /**
     * Reached only through getRoot; typed as LinearLayout because bind casts the root to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout cancelPanel;

    @NonNull
    public final LinearLayout detailPanel;

    @NonNull
    public final TextView locationHeader;

    @NonNull
    public final LinearLayout locationPanel;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textAdvisor;

    @NonNull
    public final TextView textBookedTime;

    @NonNull
    public final TextView textDealerDept;

    @NonNull
    public final TextView textMechanic;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textType;

    /**
     * Private, so the only way to get an instance is bind, and only after all fourteen lookups
     * returned non-null views.
     */
    private FunctionMaintenceHistoryExpandViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrowIcon,
            @NonNull Button cancelButton,
            @NonNull LinearLayout cancelPanel,
            @NonNull LinearLayout detailPanel,
            @NonNull TextView locationHeader,
            @NonNull LinearLayout locationPanel,
            @NonNull TextView textAddress,
            @NonNull TextView textAdvisor,
            @NonNull TextView textBookedTime,
            @NonNull TextView textDealerDept,
            @NonNull TextView textMechanic,
            @NonNull TextView textPhone,
            @NonNull TextView textStatus,
            @NonNull TextView textType) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.cancelButton = cancelButton;
        this.cancelPanel = cancelPanel;
        this.detailPanel = detailPanel;
        this.locationHeader = locationHeader;
        this.locationPanel = locationPanel;
        this.textAddress = textAddress;
        this.textAdvisor = textAdvisor;
        this.textBookedTime = textBookedTime;
        this.textDealerDept = textDealerDept;
        this.textMechanic = textMechanic;
        this.textPhone = textPhone;
        this.textStatus = textStatus;
        this.textType = textType;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionMaintenceHistoryExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached row: null parent with attachToParent false, so the three-argument form never
        // reaches addView and the null is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionMaintenceHistoryExpandViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, which may be null, is handed to the inflater only for layout params; attaching
        // is done by the addView below. A null parent is accepted only when attachToParent is
        // false, because with true, addView on null throws NullPointerException.
        View root = inflater.inflate(R.layout.function_maintence_history_expand_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionMaintenceHistoryExpandViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so on a break it names the child that was missing. With
        // the fourteen lookups in this order, a layout lacking both textMechanic and textType
        // reports textMechanic, because the block exits at the first null and textPhone,
        // textStatus and textType are never searched.
        missingId: {
            id = R.id.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancelPanel;
            LinearLayout cancelPanel = ViewBindings.findChildViewById(rootView, id);
            if (cancelPanel == null) {
                break missingId;
            }

            id = R.id.detailPanel;
            LinearLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
            if (detailPanel == null) {
                break missingId;
            }

            id = R.id.locationHeader;
            TextView locationHeader = ViewBindings.findChildViewById(rootView, id);
            if (locationHeader == null) {
                break missingId;
            }

            id = R.id.locationPanel;
            LinearLayout locationPanel = ViewBindings.findChildViewById(rootView, id);
            if (locationPanel == null) {
                break missingId;
            }

            id = R.id.textAddress;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.textAdvisor;
            TextView textAdvisor = ViewBindings.findChildViewById(rootView, id);
            if (textAdvisor == null) {
                break missingId;
            }

            id = R.id.textBookedTime;
            TextView textBookedTime = ViewBindings.findChildViewById(rootView, id);
            if (textBookedTime == null) {
                break missingId;
            }

            id = R.id.textDealerDept;
            TextView textDealerDept = ViewBindings.findChildViewById(rootView, id);
            if (textDealerDept == null) {
                break missingId;
            }

            id = R.id.textMechanic;
            TextView textMechanic = ViewBindings.findChildViewById(rootView, id);
            if (textMechanic == null) {
                break missingId;
            }

            id = R.id.textPhone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.textStatus;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.textType;
            TextView textType = ViewBindings.findChildViewById(rootView, id);
            if (textType == null) {
                break missingId;
            }

            // Arguments follow the constructor order, which is also the lookup order; the cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new FunctionMaintenceHistoryExpandViewBinding((LinearLayout) rootView, arrowIcon, cancelButton, cancelPanel, detailPanel, locationHeader, locationPanel, textAddress, textAdvisor, textBookedTime, textDealerDept, textMechanic, textPhone, textStatus, textType);
        }
        // Only a break reaches this line; getResourceName returns a string of the form
        // package:id/name, for example ending in id/textMechanic, and the thrown
        // NullPointerException carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
