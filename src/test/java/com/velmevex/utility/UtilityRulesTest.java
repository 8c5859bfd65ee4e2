/*
 * Each test calls the helpers directly inside a Robolectric application of the app's own class,
 * pinned by @Config. It then checks what they left behind by reading dialog views, both token
 * stores or the raw preferences file.
 */
package com.velmevex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velmevex.NissanApp;
import com.velmevex.nissancar.R;
import com.velmevex.object.ResultModel;
import com.velmevex.view.dialog.NissanAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The rules the older screens rest on: dialog buttons, session end on an expired token, the stored account id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NissanApp.class)
public class UtilityRulesTest {

    /** Every caller writes the action of its first label in onCancel: that label is the cancel button's. */
    @Test
    public void firstAlertLabelFiresOnCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DialogHelper.showAlert(activity.getSupportFragmentManager(), "注意", "您確定要取消預約嗎？", "是", "否",
                new NissanAlertDialog.AlertListener() {
                    @Override
                    public void onSubmit() {
                        calls.add("submit");
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        // The looper is idled so the dialog is added and its view built before the lookup by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NissanAlertDialog");
        TextView first = dialog.requireView().findViewById(R.id.btn_alert_cancel);
        TextView second = dialog.requireView().findViewById(R.id.btn_alert_submit);
        assertEquals("是", first.getText().toString());
        assertEquals("否", second.getText().toString());
        // Tapping the first label must run onCancel and nothing else, so calls ends up holding a
        // single entry.
        first.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cancel"), calls);

        // A null second label and a null listener must hide the submit button.
        DialogHelper.showAlert(activity.getSupportFragmentManager(), "注意", "設定成功", "了解", null, null);
        ShadowLooper.idleMainLooper();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NissanAlertDialog");
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_alert_submit).getVisibility());
    }

    @Test
    public void expiredTokenEndsTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        new AccessTokenProvider().updateToken(context, "session-token");
        assertTrue(new AccessTokenProvider().hasAccessToken(context));

        // ErrorModel is an inner class, so it is created through a ResultModel instance.
        ResultModel<Object>.ErrorModel error = new ResultModel<Object>().new ErrorModel();
        error.setCode(ResultModel.ErrorCode.TOKEN_EXPIRED);
        TokenHelper.handleError(error, false, false, false);

        // After handleError both token stores read back "notoken", and hasAccessToken turns false,
        // so "notoken" marks a session with no token.
        assertEquals("notoken", TokenHelper.getToken(context));
        assertEquals("notoken", new AccessTokenProvider().getStoredToken(context));
        assertFalse(new AccessTokenProvider().hasAccessToken(context));
    }

    @Test
    public void accountIdIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no account id, which reads as an empty string.
        assertEquals("", SharePrefHelper.getAccountId(context));
        SharePrefHelper.setAccountId(context, "A123456789");
        // This reads the raw value that setAccountId wrote, which must differ from the plain id,
        // while getAccountId gives the plain id back.
        String stored = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("accountId", "");
        assertNotEquals("A123456789", stored);
        assertEquals("A123456789", SharePrefHelper.getAccountId(context));
    }
}
