/*
 * Lets a signed-in user send a feedback message with a captcha, and closes the page when the
 * service reports that feedback is unavailable. On resume it prefills the form from AppConstants,
 * loads the user profile and a captcha image, and checks the stored salt expiry. A salt near
 * expiry or missing is renewed through the main-thread handler before the notice check or the
 * submission runs. The submit click validates the fields, copies them into the shared feedback
 * object and either submits at once or goes through the handler's renew-salt path. Spinner
 * listeners write their option keys into the same feedback object.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import navigation.FragmentNavigator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionOpinionsFeedbackBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.ContactForm;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionOpinionsFeedbackFragment extends BaseFragment {

    private FunctionOpinionsFeedbackBinding binding;
    /**
     * Null until the first captcha response arrives, and replaced on each reload; both submit
     * paths check it for null before reading its beep value.
     */
    private ReloadCaptchaModel captchaModel;
    String randomCode;
    /**
     * Holds the message of the first check that failed in validateForm, which the submit click
     * shows in an alert.
     */
    String validationMessage = "";
    /**
     * One form object shared by the spinner listeners, which set type, timePeriod and replyType,
     * and by collectInput, which sets the text fields; the submit paths send it as a whole.
     */
    ContactForm feedback = new ContactForm();

    /**
     * 收集輸入資料，儲存至 feedback 物件
     */
    private void collectInput() {
        // Every text field is trimmed before it is stored, while the spinner keys already in
        // feedback are left untouched.
        feedback.name = binding.inputFive.getText().toString().trim();
        feedback.plateNo = binding.inputOne.getText().toString().trim();
        feedback.channel = binding.inputSeven.getText().toString().trim();
        feedback.content = binding.inputThree.getText().toString().trim();
        feedback.phone = binding.inputFour.getText().toString().trim();
        feedback.carModel = binding.inputSix.getText().toString().trim();
        feedback.email = binding.inputTwo.getText().toString().trim();
    }

    /**
     * 送出意見表單至伺服器
     *
     * @param contactForm 聯絡表單資料模型
     * @param beep        驗證碼資料中的 beep 值
     * @param captchaCode 驗證碼
     */
    private void submitFeedback(ContactForm contactForm, String beep, String captchaCode) {

        // The captcha beep value and the code the user typed are sent together with the form; the
        // caller has already shown the loading dialog, and each callback dismisses it.
        WebController.submitContactUs(contactForm,
                beep, captchaCode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        // The dialog is closed before parsing, so a JSONException still leaves the
                        // screen usable.
                        UiHelper.getLoadingDialog().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            // A non-null "error" object marks a failed submission; its "message"
                            // is shown when present, otherwise a generic system-error text is
                            // used.
                            if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                                JSONObject errorObj = jsonObject.getJSONObject("error");
                                if (errorObj.has("message") && !errorObj.isNull("message")) {
                                    String message = errorObj.getString("message");
                                    DialogHelper.showAlertDialog(getContext(), "錯誤訊息", message, "了解", null, null);
                                } else {
                                    DialogHelper.showAlertDialog(getContext(), "錯誤訊息", "系統發生錯誤", "了解", null, null);
                                }
                                // A new captcha image is loaded after an error, so the user
                                // retries with a fresh image and beep value.
                                loadCaptcha();
                            } else {
                                // On success only onCancel has an action, which leaves the
                                // feedback page by popping the back stack.
                                DialogHelper.showAlertDialog(getContext(), "訊息", "已反映給客服人員處理，請耐心等候客服人員的回覆。", "了解", null, new NissanAlertDialog.AlertListener() {
                                    @Override
                                    public void onSubmit() {

                                    }

                                    @Override
                                    public void onCancel() {
                                        activity.getSupportFragmentManager().popBackStack();
                                    }
                                });
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network failure only closes the loading dialog and shows a
                        // connection toast; the form keeps its input.
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * 從伺服器取得系統公告，決定是否繼續流程
     */
    private void fetchSystemNotice() {
        // Called only after a salt is in place; an "error" object in the response means feedback
        // is unavailable, and its message is shown as a notice that closes this page.
        WebController.checkContactUsAvailable(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {

                        JSONObject errorObj = jsonObject.getJSONObject("error");
                        // The page is popped when the notice is closed, so the user cannot fill in
                        // the form while the service reports an error.
                        DialogHelper.showDescriptionDialog(getContext(), "系統公告", errorObj.getString("message"), "了解", new NissanDescriptionDialog.DescriptionListener() {
                            @Override
                            public void onClose() {
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else {

                        // With no error the notice handling is passed on to the activity, with 0
                        // and null as its arguments.
                        MainActivity.instance.handleSystemNotice(0, null);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog is closed; the page stays open.
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * 載入最新驗證碼圖片
     */
    private void loadCaptcha() {
        // The response is parsed as a data URI and the base64 part after the first comma is
        // decoded into the captcha image view.
        WebController.reloadCaptcha(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                captchaModel = gson.fromJson(response, ReloadCaptchaModel.class);
                // For a value such as "data:image/png;base64,AAAA" only "AAAA" is decoded; with no
                // comma, indexOf returns -1, so the offset is 0 and the whole string is decoded.
                String imageBase64 = captchaModel.getDataUri().substring(captchaModel.getDataUri().indexOf(",") + 1);
                byte[] decodedString = Base64.decode(imageBase64.getBytes(), Base64.DEFAULT);
                // The bitmap is built from the decoded bytes and shown in imageOne.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                binding.imageOne.setImageBitmap(decodedByte);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 載入用戶個人資料與偏好門市
     */
    private void loadUserProfile() {
        // Asynchronous: the parsed profile is stored through AppConstants.setSelf, then the first
        // entry of AppConstants.preferredLocations, if any, fills the channel field inputSeven.
        WebController.getSelfProfile(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                try {

                    // The anonymous TypeToken subclass keeps the generic type
                    // ResultModel<SelfModel> so that Gson can build the nested result object.
                    Type resultType = new TypeToken<ResultModel<SelfModel>>() {
                    }.getType();
                    ResultModel<SelfModel> result = gson.fromJson(response, resultType);
                    SelfModel selfModel = result.getResult();
                    AppConstants.setSelf(selfModel);
                    // The list is read only after setSelf, and an empty or null list leaves
                    // inputSeven as it was.
                    if (AppConstants.preferredLocations != null && AppConstants.preferredLocations.size() > 0) {
                        try {
                            binding.inputSeven.setText(AppConstants.preferredLocations.get(0).getFullName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 重新取得 salt 後，依訊息種類檢查系統公告（1）或送出表單（2）
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so these requests and the dialogs they trigger
            // start on the UI thread after the current call returns; what 1 leads to the notice
            // check and what 2 leads to the submission.
            switch (msg.what) {
                case 1: // 取得 salt 後檢查系統公告
                    // The dialog shown here is dismissed by every failure branch below, or later
                    // by fetchSystemNotice.
                    UiHelper.getLoadingDialog().show();

                    WebController.renewSalt(null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(response);
                        }

                        public void handleResponse(String response) {
                            try {
                                Type resultType = new TypeToken<ResultModel<SaltModel>>() {
                                }.getType();
                                ResultModel<SaltModel> resultModel = gson.fromJson(response, resultType);
                                SaltModel saltModel = resultModel.getResult();
                                // The salt and its expiry are stored before the follow-up request;
                                // with a null result no request follows and the dialog is closed.
                                if (saltModel != null) {
                                    SharePrefHelper.setSalt(context, saltModel.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                    // The notice check runs only after the renewed salt and its
                                    // expiry have been saved.
                                    fetchSystemNotice();
                                } else {
                                    UiHelper.getLoadingDialog().dismiss();
                                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                // A parsing failure only closes the dialog, without a toast.
                                e.printStackTrace();
                                UiHelper.getLoadingDialog().dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().dismiss();
                            UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;

                case 2: // 取得 salt 後送出表單
                    // Same renewal as case 1, but the follow-up step is the form submission; the
                    // dialog stays open until submitFeedback's callback closes it.
                    UiHelper.getLoadingDialog().show();
                    WebController.renewSalt(null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(response);
                        }

                        public void handleResponse(String response) {
                            try {
                                Type resultType = new TypeToken<ResultModel<SaltModel>>() {
                                }.getType();
                                ResultModel<SaltModel> resultModel = gson.fromJson(response, resultType);
                                SaltModel saltModel = resultModel.getResult();
                                if (saltModel != null) {
                                    SharePrefHelper.setSalt(context, saltModel.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                    // Without a loaded captcha no request is sent: the dialog is
                                    // closed, the user is warned and a new image is requested.
                                    if (captchaModel == null) {
                                        UiHelper.getLoadingDialog().dismiss();
                                        DialogHelper.showAlertDialog(getContext(), "注意", "驗證碼載入失敗，請重新取得驗證碼後再試一次。", "了解", null, null);
                                        loadCaptcha();
                                    } else {
                                        // The captcha code is read from inputEight at this moment,
                                        // after the salt round trip, not when the button was
                                        // pressed.
                                        submitFeedback(feedback, captchaModel.getBeep(), binding.inputEight.getText().toString());
                                    }
                                } else {
                                    UiHelper.getLoadingDialog().dismiss();
                                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UiHelper.getLoadingDialog().dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().dismiss();
                            UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                        }
                    });

                    break;
            }
        }
    };

    /**
     * 建立畫面，設定說明文字連結、下拉選單與按鈕事件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view and the clickable title link, then sets up the spinners and button
        // listeners; network loading waits until onResume.
        binding = FunctionOpinionsFeedbackBinding.inflate(inflater, container, false);
        randomCode = String.format(Locale.TAIWAN, "%04d", (int) (Math.random() * 9999));

        // Characters 60 to 63 of the form_title string get a click handler and the theme color;
        // the offsets assume that string is at least 64 characters long.
        SpannableString spanString = new SpannableString(getString(R.string.form_title));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The "qa" link is looked up when the span is tapped; without it a coming-soon
                // toast is shown instead of a web page.
                LinkModel linkModel = SharePrefHelper.getLinkById(context, "qa");
                if (linkModel == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    return;
                }
                FragmentNavigator.open(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(linkModel.getLink()), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span keeps the default link drawing but forces an underline.
                ds.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickableSpan, 60, 64, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(context.getColor(R.color.themeBlue)), 60, 64, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.titleText.setText(spanString);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        setupSpinners();
        setupListeners();

        return binding.getRoot();
    }

    /**
     * 頁面可見時預填表單資料並檢查 salt 狀態
     */
    @Override
    public void onResume() {
        // Runs on every return to the page, so the form, the captcha and the salt check are all
        // refreshed each time.
        super.onResume();


        // prefillForm starts the profile request and fills the fields from the values AppConstants
        // holds now.
        prefillForm();

        loadCaptcha();

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN);
            String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
            // A missing or empty expiry has no stored salt to check, so the handler renews it
            // before the notice check.
            if (saltValidBefore == null || "".equals(saltValidBefore)) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else {

                // Only the part before the first "+" is parsed, so a value ending in "+08:00"
                // loses its offset and is read as local time in the formatter's default zone.
                String timeString = saltValidBefore.split("[+]")[0];
                Date date = f.parse(toMillisFraction(timeString));
                // The expiry is moved five minutes earlier and both it and the current time are
                // moved to the Asia/Taipei zone before they are compared.
                Calendar tpeCal = UiHelper.toZone(UiHelper.toCalendar(new Date(date.getTime() - 1000 * 60 * 5)), "Asia/Taipei");
                Calendar currTimeCal = UiHelper.toZone(UiHelper.toCalendar(new Date()), "Asia/Taipei");
                // When isBefore holds, the stored salt is used and the notice check runs at once;
                // otherwise message 1 renews the salt first.
                if (UiHelper.isBefore(tpeCal, currTimeCal)) {
                    UiHelper.getLoadingDialog().show();
                    fetchSystemNotice();
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

            }
        } catch (Exception e) {
            // Any parse failure is only printed, which leaves the page without a notice check for
            // this resume.
            e.printStackTrace();
        }

    }

    /**
     * 驗證表單所有必填欄位是否都有值
     *
     * @return 驗證是否通過
     */
    boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // at a time: category, name, email, phone, contact time, contact method, content, then
        // captcha.
        if (!binding.thirdSpinner.isSelected()) {
            validationMessage = "請先選擇留言類別";
            return false;
        }

        if (binding.inputFive.getText().toString().isEmpty()) {
            validationMessage = "請先輸入姓名";
            return false;
        }

        if (binding.inputTwo.getText().toString().isEmpty()) {
            validationMessage = "請先輸入email";
            return false;
        }

        if (binding.inputFour.getText().toString().isEmpty()) {
            validationMessage = "請先輸入手機號碼";
            return false;
        }

        if (!binding.secondSpinner.isSelected()) {
            validationMessage = "請先選擇方便聯絡時間";
            return false;
        }

        if (!binding.firstSpinner.isSelected()) {
            validationMessage = "請先選擇優先聯絡方式";
            return false;
        }

        if (binding.inputThree.getText().toString().isEmpty()) {
            validationMessage = "請先輸入留言內容";
            return false;
        }

        // An empty captcha field is reset to an empty string before the check fails.
        if (binding.inputEight.getText().toString().length() == 0) {
            validationMessage = "請輸入驗證碼。";
            binding.inputEight.setText("");
            return false;
        }

        return true;
    }

    /**
     * 以用戶資料預填表單欄位
     */
    private void prefillForm() {
        // The profile request is asynchronous, so its result reaches only inputSeven and does not
        // change the values read below in this call.
        loadUserProfile();
        String phone = AppConstants.phone;
        if (phone != null)
            binding.inputFour.setText(phone);

        String name = AppConstants.name;
        if (name != null)
            binding.inputFive.setText(name);

        String email = AppConstants.email;
        if (email != null)
            binding.inputTwo.setText(email);

        // The plate number is always overwritten with the selected car's plate, unlike the fields
        // above, which change only when a stored value exists.
        binding.inputOne.setText(AppConstants.ownedCarList.getSelectedCar().getPlateNo());
    }

    /**
     * 設定下拉選單（類別、時間、聯絡方式）項目與選擇監聽
     */
    void setupSpinners() {
        // Each spinner shows the labels while its listener stores the key of the chosen item in
        // feedback; for example, picking the second category stores "B" as feedback.type.
        List<OptionItem> options = new ArrayList<>();
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("A", "產品 / 購車促銷 / 銷售"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("B", "維修保養 / 售後保固"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("C", "車輛設計 / 技術 / 品質"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("D", "零件 / 配件銷售供應"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("E", "網站內容 / 活動 / 諮詢"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("F", "會員登錄 / 紅利 / 贈品"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("G", "影音配備多媒體相關"));
        options.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("H", "其他問題 / 詢問 / 建議"));

        ArrayList<String> optionStrings = new ArrayList<>();
        for (com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem item : options) {
            optionStrings.add(item.label);
        }

        // The list positions of the labels match the option list, so a selection index can be used
        // on the option list directly.
        binding.thirdSpinner.setItems(null, optionStrings);
        binding.thirdSpinner.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selection) {
                // A negative index leaves the previously stored key unchanged.
                if (selection > -1) {
                    feedback.type = options.get(selection).key;
                }
            }
        });

        // Nothing is preselected here, so validateForm keeps failing until the user picks a
        // category.
        binding.thirdSpinner.setHasDefault(-1);

        List<com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem> options1 = new ArrayList<>();
        // The keys "1" and "2" are sent as timePeriod; the labels are only for display.
        options1.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("1", "10:00 - 12:00"));
        options1.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("2", "14:00 - 18:00"));

        ArrayList<String> options1Strings = new ArrayList<>();
        for (com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem item : options1) {
            options1Strings.add(item.label);
        }

        binding.secondSpinner.setItems(null, options1Strings);
        binding.secondSpinner.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selection) {
                if (selection > -1) {
                    feedback.timePeriod = options1.get(selection).key;
                }
            }
        });

        binding.secondSpinner.setHasDefault(-1);


        List<com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem> options2 = new ArrayList<>();
        // The keys "1" to "3" are sent as replyType; the labels are only for display.
        options2.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("1", "簡訊回覆"));
        options2.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("2", "e-mail 回覆"));
        options2.add(new com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem("3", "電話回覆"));

        ArrayList<String> options2Strings = new ArrayList<>();
        for (com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment.OptionItem item : options2) {
            options2Strings.add(item.label);
        }

        binding.firstSpinner.setItems(null, options2Strings);
        binding.firstSpinner.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selection) {
                if (selection > -1) {
                    feedback.replyType = options2.get(selection).key;
                }
            }
        });

        binding.firstSpinner.setHasDefault(-1);

    }

    /**
     * 綁定送出與驗證碼重新整理按鈕事件
     */
    private void setupListeners() {
        // Submit path: network check, analytics event, validation, collectInput, then the salt
        // expiry check that decides between direct submission and renewal through message 2.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickTrace.begin is matched by end on each return and in the Throwable catch, so
                // tracing closes even when the handler throws.
                ClickTrace.begin(v);
                try {
                    // checkNetwork is given the activity as well; with no connection nothing else
                    // happens.
                    if (!UiHelper.checkNetwork(getContext(), activity)) {
                        ClickTrace.end();
                        return;
                    }
                    AnalyticsTracker.trackEvent(context, "app-行車幫手-意見反映-確認送出");

                    if (validateForm()) {
                        // The fields are copied only after validation, so the untrimmed text is
                        // what validateForm checked.
                        collectInput();
                        try {

                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN);
                            String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
                            // With no stored expiry the salt is renewed first, and the submission
                            // happens in the handler's case 2.
                            if (saltValidBefore == null || "".equals(saltValidBefore)) {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {

                                String timeString = saltValidBefore.split("[+]")[0];
                                Date date = f.parse(toMillisFraction(timeString));
                                Calendar tpeCal = UiHelper.toZone(UiHelper.toCalendar(new Date(date.getTime() - 1000 * 60 * 5)), "Asia/Taipei");
                                Calendar currTimeCal = UiHelper.toZone(UiHelper.toCalendar(new Date()), "Asia/Taipei");
                                // This uses the same five-minute earlier expiry and Taipei-zone
                                // comparison as onResume; when it holds, the stored salt is used
                                // and the form is sent without renewal.
                                if (UiHelper.isBefore(tpeCal, currTimeCal)) {
                                    if (captchaModel == null) {
                                        DialogHelper.showAlertDialog(getContext(), "注意", "驗證碼載入失敗，請重新取得驗證碼後再試一次。", "了解", null, null);
                                        loadCaptcha();
                                    } else {
                                        // The dialog is shown here because submitFeedback does not
                                        // show it, only dismisses it.
                                        UiHelper.getLoadingDialog().show();
                                        submitFeedback(feedback, captchaModel.getBeep(), binding.inputEight.getText().toString());
                                    }
                                } else {
                                    // In the other case the salt is renewed first through message
                                    // 2, which shows its own dialog.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Validation failures show the message set by the first failed check.
                        DialogHelper.showAlertDialog(getContext(), "注意", validationMessage, "了解", null, null);
                    }
                    ClickTrace.end();
                    return;
                } catch (Throwable th) {
                    // The Throwable is rethrown unchanged after ending the trace.
                    ClickTrace.end();
                    throw th;
                }
            }
        });

        // imageTwo requests a new captcha image, but only when checkNetwork passes.
        binding.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.begin(v);
                try {
                    if (!UiHelper.checkNetwork(getContext(), activity)) {
                        ClickTrace.end();
                        return;
                    }
                    loadCaptcha();
                    ClickTrace.end();
                    return;
                } catch (Throwable th) {
                    ClickTrace.end();
                    throw th;
                }
            }
        });

    }


    /**
     * Keeps the fractional second as exactly three digits so it is read as milliseconds.
     */
    private static String toMillisFraction(String timeString) {
        // Without a dot the string is returned unchanged, since the value has no fraction to pad
        // or cut.
        int dot = timeString.indexOf('.');
        if (dot < 0) {
            return timeString;
        }
        // The fraction is padded with zeros and cut to three digits, so "12:30:45.5" becomes
        // "12:30:45.500" and "12:30:45.1234567" becomes "12:30:45.123".
        String fraction = (timeString.substring(dot + 1) + "000").substring(0, 3);
        return timeString.substring(0, dot + 1) + fraction;
    }

    /**
     * Pairs the value sent to the server (key) with the text shown in a spinner (label).
     */
    static class OptionItem {
        String label;
        String key;

        /**
         * The key comes first and the label second, the reverse of the field order above.
         */
        OptionItem(String k, String s) {
            label = s;
            key = k;
        }
    }

}
