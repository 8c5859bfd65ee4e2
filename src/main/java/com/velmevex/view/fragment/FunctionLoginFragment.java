/*
 * Runs the login screen: loads a captcha, takes the account id and password, and signs the user
 * in. The real account id is kept in rawId while the field shows either the id or a masked copy of
 * it. Login sends the device id, the upper-cased id, the password, the captcha token and the typed
 * captcha. On success it stores the token and account, renews the salt, then starts MainActivity
 * and finishes this activity. On failure it loads a new captcha and shows the server's error.
 * onResume looks for a system-stopped notice, and onAttach requires the host activity to implement
 * LoginListener, which receives navigation requests.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionLoginBinding;
import com.velmevex.object.LoginModel;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.StatesModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class FunctionLoginFragment extends BaseFragment implements View.OnClickListener {

    private FunctionLoginBinding binding;
    /**
     * Parses salt validity stamps after their "+offset" part is removed. It is static, so every
     * instance shares it.
     */
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);

    /**
     * Stays null until the first captcha response parses; login refuses to run while it is null.
     * Its getBeep() value goes with each login request.
     */
    private ReloadCaptchaModel captcha;
    /**
     * Taken from the host activity in onAttach.
     */
    private LoginListener listener;
    private String placeholder = "";

    /**
     * Chooses whether the account field shows rawId or maskedId.
     */
    private boolean idVisible = false;
    private String hint = "";

    // 預設密碼不顯示
    private boolean passwordVisible = false;

    /**
     * The account id as actually typed. The field may show only the masked form, so login reads
     * this value, not the field.
     */
    private String rawId = "";
    /**
     * Always mask(rawId), with the same length as rawId so that positions in the field map
     * one-to-one onto rawId.
     */
    private String maskedId = "";

    /**
     * Neither argument is stored; a fresh fragment is returned.
     */
    public static FunctionLoginFragment newInstance(String param1, String param2) {
        FunctionLoginFragment fragment = new FunctionLoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionLoginBinding.inflate(inflater, container, false);

        // Issued first, before the UI is ready; its callback writes binding.captchaImage, so
        // binding must already exist.
        requestCaptcha();

        binding.resetPasswordText.setText(SharePrefHelper.getLinkById(context, "reset-password").getText());
        binding.renewPasswordText.setText(SharePrefHelper.getLinkById(context, "renew-password").getText());

        binding.backButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
        binding.resetPasswordText.setOnClickListener(this);
        binding.renewPasswordText.setOnClickListener(this);
        binding.accountVisibilityButton.setOnClickListener(this);
        binding.passwordVisibilityButton.setOnClickListener(this);

        // Keeps rawId in step with edits to a field that may show masked characters. Each edit is
        // applied to rawId by position, and then the field is rewritten.
        binding.accountInput.addTextChangedListener(new TextWatcher() {

            // 遮蔽第 6 至 11 個字元
            private String mask(String s) {
                char[] chars = new String(s).toCharArray();
                int i = 0;
                for (char c : chars) {
                    if (i >= 5 && i <= 10) {
                        // Indexes 5 to 10 are replaced with one fixed symbol and the length is
                        // kept. So "A123456789" keeps "A1234" and masks the last five characters.
                        chars[i] = '\u2981';
                    }
                    i++;
                }
                return new String(chars);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // setText below makes this watcher run again. When the field already holds exactly
                // the form this watcher would write, it returns, which stops the recursion.
                if (idVisible) {
                    if (charSequence.toString().trim().equals(rawId.trim())) {
                        return;
                    }
                } else {
                    if (charSequence.toString().trim().equals(maskedId.trim())) {
                        return;
                    }
                }

                // Removes the replaced range at the same positions in rawId. For example, deleting
                // the last character of a masked "A123456789" (start 9, before 1) leaves rawId as
                // "A12345678".
                if (before > 0) {
                    String deleted = rawId.substring(start, start + before);
                    rawId = rawId.substring(0, start) +
                            rawId.substring(start + before);
                }

                if (count > 0) {
                    // New characters arrive in plain form, even in a masked field, so they are
                    // copied from the field text into rawId at the same index.
                    CharSequence added = charSequence.subSequence(start, start + count);
                    StringBuilder sb = new StringBuilder(rawId);
                    sb.insert(start, added);
                    rawId = sb.toString();
                }

                maskedId = mask(rawId);

                binding.accountInput.getText().toString().trim();

                // Rewrites the whole field in the chosen form, which moves the cursor; the next
                // line puts it back.
                if (idVisible) {
                    binding.accountInput.setText(rawId);
                } else {
                    binding.accountInput.setText(maskedId);
                }
                // Places the cursor after the inserted text; for example, one character typed at
                // index 3 leaves the cursor at 4.
                binding.accountInput.setSelection(start + count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(context, "app-登入頁");

        // Runs on every resume. Its reply also dismisses the shared loading dialog.
        fetchSystemStates();

    }

    @Override
    public void onClick(View v) {
        // The matching exit call sits in the finally block, so it runs even when a case throws.
        trace.ClickTrace.enter(v);
        try {
            switch (v.getId()) {
                case R.id.register_button:
                    if (listener != null) {
                        AnalyticsTracker.trackEvent(context, "app-登入頁-會員註冊");
                        listener.onMemberRegister();
                    }
                    break;

                case R.id.account_visibility_button:
                    if (!idVisible) {
                        // 改圖以及看到密碼
                        binding.accountVisibilityIcon.setImageResource(R.drawable.icon_hide_password_false);
                        idVisible = true;
                        // The new setText fires the watcher, which returns at once because the
                        // text already matches the chosen form.
                        binding.accountInput.setText(rawId);
                    } else {
                        binding.accountVisibilityIcon.setImageResource(R.drawable.icon_hide_password_true);
                        idVisible = false;
                        binding.accountInput.setText(maskedId);
                    }

                    EditText eid = binding.accountInput;
                    // Moves the cursor to the end after the full text is replaced.
                    eid.setSelection(eid.getText().toString().length());
                    break;

                case R.id.password_visibility_button:
                    if (!passwordVisible) {
                        // 改圖以及看到密碼
                        binding.passwordVisibilityIcon.setImageResource(R.drawable.icon_hide_password_false);
                        passwordVisible = true;
                        // A plain text class shows the password. Adding the password variation
                        // hides it again; the cursor is moved to the end afterwards.
                        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        binding.passwordVisibilityIcon.setImageResource(R.drawable.icon_hide_password_true);
                        passwordVisible = false;
                        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    EditText e = binding.passwordInput;
                    e.setSelection(e.getText().toString().length());
                    break;

                case R.id.login_button:
                    // 登入
                    AnalyticsTracker.trackEvent(context, "app-登入頁-登入");

                    // A device id of "no_imei" is replaced once by a stored random UUID, and that
                    // UUID is then sent with the login.
                    if ("no_imei".equals(DeviceIdHelper.getDeviceId(context))) {
                        DeviceIdHelper.setDeviceId(context, UUID.randomUUID().toString());
                    }

                    UiHelper.getLoadingDialog().show();
                    UiHelper.getLoadingDialog().reset();

                    // Read from rawId, not the possibly masked field, so " a123 " is sent as
                    // "A123". The same value is later stored as the account id.
                    final String account = rawId.toUpperCase().trim();
                    // Without a parsed captcha there is no token to send, so the user is asked to
                    // fetch a new captcha instead.
                    if (captcha != null) {
                        WebController.login(DeviceIdHelper.getDeviceId(context), account,
                                binding.passwordInput.getText().toString(), captcha.getBeep(), binding.captchaInput.getText().toString(),
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        parseResponse((String) response);
                                    }

                                    public void parseResponse(String response) {
                                        try {
                                            Gson g = new GsonBuilder().create();
                                            // A non-null result means success. A null res throws
                                            // on the next line, and the catch below shows the
                                            // generic failure toast.
                                            ResultModel res = g.fromJson(response, new TypeToken<ResultModel<LoginModel>>() {
                                            }.getType());

                                            LoginModel lm = (LoginModel) res.getResult();
                                            if (lm != null) {
                                                // The token is written through both TokenHelper and
                                                // AccessTokenProvider, and the account is stored,
                                                // before salt renewal opens MainActivity.
                                                TokenHelper.saveToken(context, lm.getToken());

                                                AccessTokenProvider ap = new AccessTokenProvider();
                                                ap.updateToken(context, lm.getToken());

                                                SharePrefHelper.setAccountId(context, account);
                                                fetchSaltAndLogin();
                                            } else {
                                                UiHelper.getLoadingDialog().dismiss();
                                                // A failed attempt loads a new captcha, which also
                                                // clears the captcha field.
                                                requestCaptcha();

                                                ResultModel.ErrorModel error = res.getError();
                                                if (error != null) {
                                                    // Unfinished registration: getMisc() is stored and
                                                    // the alert's cancel path asks the host to resume
                                                    // registration. Any other error gets a plain alert,
                                                    // and a null error shows nothing.
                                                    if (error.getCode() == ResultModel.ErrorCode.NOT_FINISH_REGISTER) {
                                                        SharePrefHelper.setNotFinishRegister(context, error.getMisc());
                                                        DialogHelper.showAlert(getChildFragmentManager(), "註冊未完成", error.getMessage(), "立即前往", null, new NissanAlertDialog.AlertListener() {
                                                            @Override
                                                            public void onSubmit() {

                                                            }

                                                            @Override
                                                            public void onCancel() {
                                                                if (listener != null) {
                                                                    listener.onGoToRegister();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        DialogHelper.showAlert(getChildFragmentManager(), "登入失敗", error.getMessage(), "了解", null, null);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            UiHelper.getLoadingDialog().dismiss();
                                            UiHelper.makeToast(context, "登入失敗", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.getLoadingDialog().dismiss();
                                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });

                    } else {
                        UiHelper.getLoadingDialog().dismiss();
                        Toast.makeText(getContext(), "請重新取得驗證碼", Toast.LENGTH_SHORT).show();
                    }

                    break;

                // This id is handled only by loading a new captcha.
                case R.id.v7f0801cf:
                    // 重新取得驗證碼
                    requestCaptcha();
                    break;

                case R.id.back_button:
                    // 返回
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case R.id.reset_password_text:
                    if (listener != null) {
                        AnalyticsTracker.trackEvent(context, "app-登入頁-忘記密碼");
                        listener.onForgotPassword();
                    }
                    break;
            }
        } finally {
            trace.ClickTrace.exit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when activity does not implement LoginListener; the listener field then
        // serves every click and login callback.
        if (!(activity instanceof LoginListener)) {
            throw new RuntimeException(activity.toString() +
                    " must implement OnFragmentInteractionListener");
        }
        listener = (LoginListener) activity;
    }

    /**
     * Called only after a successful login. Every path through it dismisses the loading dialog.
     * Success here is what opens MainActivity.
     */
    private void fetchSaltAndLogin() {
        WebController.renewSalt(null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {
                try {
                    ResultModel<SaltModel> res = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                    }.getType());
                    if (res != null) {
                        SaltModel sm = res.getResult();
                        if (sm != null) {
                            String validBefore = SharePrefHelper.getSaltValidBefore(context);
                            String nValidBefore = sm.getValidBefore();
                            // With no stored validity stamp, the new salt and its stamp are always
                            // saved.
                            if (validBefore == null || "".equals(validBefore)) {
                                SharePrefHelper.setSalt(context, sm.getSalt());
                                SharePrefHelper.setSaltValidBefore(context, nValidBefore);
                            } else {
                                // Only the text before the first '+' is parsed, so a stamp of the
                                // form yyyy-MM-ddTHH:mm:ss+08:00 is read as its local part.
                                Date curv = DATE_FORMAT.parse(validBefore.split("[+]")[0]);
                                Date nextv = DATE_FORMAT.parse(nValidBefore.split("[+]")[0]);

                                // The stored salt is replaced unless UiHelper.isAfter(curv, nextv)
                                // is true for the stored and new stamps.
                                if (!UiHelper.isAfter(curv, nextv)) {
                                    SharePrefHelper.setSalt(context, sm.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, nValidBefore);
                                }
                            }
                            UiHelper.getLoadingDialog().dismiss();

                            // Reached whether or not the salt was replaced. Finishing the activity
                            // keeps the login screen out of the back stack.
                            Intent intent = new Intent(activity, MainActivity.class);
                            startActivity(intent);
                            activity.finish();
                        } else {
                            UiHelper.getLoadingDialog().dismiss();
                            // A null error here throws, and the catch shows the generic failure
                            // toast instead.
                            UiHelper.makeToast(context, res.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.makeToast(context, "登入失敗", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UiHelper.getLoadingDialog().dismiss();
                    UiHelper.makeToast(context, "登入失敗", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 請求驗證碼
     */
    private void requestCaptcha() {
        WebController.reloadCaptcha(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {
                try {
                    // The whole reply is the captcha model; its data URI holds a base64 image
                    // after the first comma.
                    captcha = gson.fromJson(response, ReloadCaptchaModel.class);
                    // The decode starts after the first comma. With no comma, indexOf gives -1, so
                    // the decode starts at 0 and covers the whole string.
                    byte[] imageAsBytes = Base64.decode(captcha.getDataUri()
                            .substring(captcha.getDataUri().indexOf(",") + 1).getBytes(), Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // image view empty.
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    binding.captchaImage.setImageBitmap(bmp);
                    binding.captchaInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the previous captcha and its token stay in place.
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void fetchSystemStates() {
        WebController.getStates(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {
                // Dismissed before parsing, so the loading dialog closes even when the reply
                // cannot be read.
                UiHelper.getLoadingDialog().dismiss();

                try {
                    SystemStatesModel states = gson.fromJson(response, new TypeToken<SystemStatesModel>() {
                    }.getType());

                    if (states != null && states.getStates() != null) {
                        for (StatesModel sm : states.getStates()) {
                            // The enum's code is compared as text, and Objects.equals handles a
                            // null code. Only the first matching state shows a notice, because of
                            // the break.
                            if (Objects.equals(sm.getCode(), ResultModel.ErrorCode.SDMS_STOPPED.getCode().toString())) {
                                DialogHelper.showNotice(getChildFragmentManager(), "系統公告", sm.getMessage(), "了解", null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * Navigation requests the host activity must handle: back, registration, forgotten password,
     * and resuming an unfinished registration.
     */
    public interface LoginListener {
        void onCancel();

        void onMemberRegister();

        void onForgotPassword();

        void onGoToRegister();
    }
}
