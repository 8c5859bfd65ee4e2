/*
 * Shows the charging-station page with one action button. Tapping the button logs an analytics
 * event and opens the link stored under the "charge-station" id in a viewing app. If no such link
 * is stored, a coming-soon toast appears instead. A screen view is logged on every resume.
 */
package com.velmevex.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionServiceChargingBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;

//充電中心
public class FunctionServiceChargingFragment extends BaseFragment implements View.OnClickListener {

    public FunctionServiceChargingFragment() {
    }

    private FunctionServiceChargingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager attaches the returned view
        // itself.
        binding = FunctionServiceChargingBinding.inflate(inflater, container, false);
        binding.actionButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(context, "app-據點查詢-充電據點");
    }

    @Override
    public void onClick(View view) {
        trace.ClickTrace.onClickStart(view);
        // The try/finally pairs each onClickStart with an onClickEnd, even when startActivity
        // throws, for example when no app can handle the URI.
        try {
            if (view.getId() == R.id.action_button) {
                AnalyticsTracker.logEvent(context, "app-據點查詢-充電據點-前往了解");

                //充電據點說明
                AnalyticsLogger.log("charge-station description");
                LinkModel linkModel = SharePrefHelper.getLinkById(context, "charge-station");
                // A null result means no link is stored under that id yet, so the user gets a
                // short toast rather than a broken intent.
                if (linkModel!=null) {
                    Uri uri = Uri.parse(linkModel.getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Toast toast = UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } finally {
            trace.ClickTrace.onClickEnd();
        }
    }
}
