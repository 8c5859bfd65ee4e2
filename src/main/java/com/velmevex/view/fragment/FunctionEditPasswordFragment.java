/*
 * Lets the user change a password: three text fields each get a row that toggles masking, and a
 * submit button checks the entered values before sending them through
 * WebController.changePassword. On submit, the text of confirmPasswordInput is sent as the old
 * password and the text of newPasswordInput as the new one. The new password must first equal the
 * text of passwordInput, contain no space or double quote, and be 6 to 20 characters long. The
 * server reply is read as JSON: an error object shows its message, and any other reply shows a
 * success dialog and empties all three fields. Each visibility flag is flipped only by its own
 * row's listener.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionEditPasswordPageBinding;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionEditPasswordFragment extends BaseFragment {
    /**
     * Set in onCreateView and used by every click listener and by the response handler, which runs
     * after the request returns.
     */
    private FunctionEditPasswordPageBinding binding;
    /**
     * Becomes true when row5 switches confirmPasswordInput to plain text, and false when the next
     * click masks it again; fifthImage shows the matching icon.
     */
    private boolean newPasswordVisible = false;
    /**
     * Tracks the masking of newPasswordInput and is flipped by row4 together with the thirdImage
     * icon.
     */
    private boolean confirmPasswordVisible = false;
    /**
     * Tracks the masking of passwordInput and is flipped by row2 together with the firstImage
     * icon.
     */
    private boolean oldPasswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FunctionEditPasswordPageBinding.inflate(inflater, container, false);

        // The checks run in order, and the first one that fails shows a dialog and stops, so each
        // click shows at most one message.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.enter(view);
                // The finally block makes ClickTrace.exit run after each early return below, as
                // well as after submitPasswordChange returns.
                try {
                    AnalyticsTracker.logEvent(context, "app-首頁-編輯車主資料-修改個人密碼-送出");
                    // Nothing is validated or sent when UiHelper.canProceed returns false.
                    if(!UiHelper.canProceed(getChildFragmentManager(), getActivity())){
                        return;
                    }

                    // All three values are trimmed, so leading or trailing spaces are never sent
                    // and never count toward the length.
                    String password = binding.confirmPasswordInput.getText().toString().trim();
                    String newPassword = binding.newPasswordInput.getText().toString().trim();
                    String confirmPassword = binding.passwordInput.getText().toString().trim();

                    // 檢查密碼是否一致
                    if (!newPassword.equals(confirmPassword)) {
                        DialogHelper.showDialog(getChildFragmentManager(), "訊息", "新密碼與密碼確認不符，請重新輸入。", "了解", null, null);
                        return;
                    }

                    // 檢查密碼長度和特殊字符
                    if (newPassword.contains(" ") || newPassword.contains("\"")) {
                        // Because trim has already removed outer spaces, only a space inside the
                        // password, or a double quote anywhere, reaches this branch.
                        DialogHelper.showDialog(getChildFragmentManager(), "訊息", "新密碼與密碼確認不符，請重新輸入。", "了解", null, null);
                        return;
                    }

                    // The bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail.
                    // confirmPassword already equals newPassword at this point, so it needs no
                    // check of its own.
                    if (newPassword.length() < 6 || newPassword.length() > 20) {
                        DialogHelper.showDialog(getChildFragmentManager(), "訊息", "字元長度過長或過短，請輸入6至20位數字元。", "了解", null, null);
                        return;
                    }

                    // 呼叫修改密碼 API
                    submitPasswordChange(password, newPassword);
                } finally {
                    ClickTrace.exit();
                }
            }
        });

        // Plain TYPE_CLASS_TEXT shows the characters, and adding TYPE_TEXT_VARIATION_PASSWORD
        // masks them again.
        binding.row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.enter(view);
                try {
                    if (!newPasswordVisible) {
                        binding.fifthImage.setImageResource( R.drawable.visibility_on);
                        newPasswordVisible = true;
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        binding.fifthImage.setImageResource( R.drawable.visibility_off);
                        newPasswordVisible = false;
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // The cursor is put back after the last character once the input type has
                    // changed.
                    binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().toString().length());
                } finally {
                    ClickTrace.exit();
                }
            }
        });

        // Same toggle as row5, applied to newPasswordInput and the thirdImage icon.
        binding.row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.enter(view);
                try {
                    if (!confirmPasswordVisible) {
                        binding.thirdImage.setImageResource( R.drawable.visibility_on);
                        confirmPasswordVisible = true;
                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        binding.thirdImage.setImageResource( R.drawable.visibility_off);
                        confirmPasswordVisible = false;
                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    binding.newPasswordInput.setSelection(binding.newPasswordInput.getText().toString().length());
                } finally {
                    ClickTrace.exit();
                }
            }
        });

        // Same toggle, applied to passwordInput and the firstImage icon.
        binding.row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.enter(view);
                try {
                    if (!oldPasswordVisible) {
                        binding.firstImage.setImageResource( R.drawable.visibility_on);
                        oldPasswordVisible = true;
                        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        binding.firstImage.setImageResource( R.drawable.visibility_off);
                        oldPasswordVisible = false;
                        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
                } finally {
                    ClickTrace.exit();
                }
            }
        });

        return  binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is logged again.
        AnalyticsTracker.logScreen(context, "app-首頁-編輯車主資料-修改個人密碼");
    }
    
    /**
     * 呼叫修改密碼 API
     */
    private void submitPasswordChange(String oldPassword, String newPassword) {
        // Both callbacks run after the request finishes, and the form keeps its values until a
        // success reply clears them.
        WebController.changePassword(oldPassword, newPassword,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);
                }
                
                public void handleResponse(String response) {
                    try {
                        // A body that is not JSON, or an error object without a message string,
                        // throws JSONException; it is only printed, and no dialog appears.
                        JSONObject jsonObject = new JSONObject(response);
                        
                        // 檢查是否有錯誤
                        if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                            // Success is reported both when the "error" key holds JSON null and
                            // when the reply has no such key.
                            JSONObject errorObj = jsonObject.getJSONObject("error");
                            String errorMessage = errorObj.getString("message");
                            // A screen left before the answer has no dialogs to show.
                            if (isAdded()) DialogHelper.showDialog(getChildFragmentManager(), "訊息", errorMessage, "了解", null, null);
                        } else {
                            // 修改成功
                            if (isAdded()) DialogHelper.showDialog(getChildFragmentManager(), "訊息", "修改成功，密碼已更新！", "了解", null, null);
                            
                            // 清空表單
                            binding.confirmPasswordInput.setText("");
                            binding.newPasswordInput.setText("");
                            binding.passwordInput.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure, whatever its cause, shows this same connection
                    // message.
                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。",
                            Toast.LENGTH_LONG).show();
                }
            }
        );
    }
}
