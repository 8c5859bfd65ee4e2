/*
 * Shows a modal alert with a title, scrollable content and up to two buttons labelled from its
 * arguments. The listener and the newest dialog are kept in static fields: newInstance sets them,
 * a button press calls the listener and then dismisses, and onDestroy clears both only when the
 * dialog being destroyed is still the newest one.
 */
package com.velmevex.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.DialogAlertBinding;

public class NissanAlertDialog extends DialogFragment implements View.OnClickListener {

    public interface AlertListener{
        void onSubmit();
        void onCancel();
    }

    /**
     * Shared by every alert, so each newInstance call redirects even an alert already on screen to
     * the latest listener; while it is null, the buttons only dismiss.
     */
    private static AlertListener callback;

    /**
     * Returns a new instance holding the given arguments on every call. Passing null for
     * submitText or cancelText hides that button.
     */
    public static NissanAlertDialog newInstance(String title, String content, String submitText, String cancelText, AlertListener listener){
        callback = listener;
        instance = new NissanAlertDialog();
        Bundle args = new Bundle();
        args.putString("ALERT_TITLE", title);
        args.putString("ALERT_CONTENT", content);
        args.putString("ALERT_CANCEL", cancelText);
        args.putString("ALERT_SUBMIT", submitText);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The last dialog newInstance built; onDestroy compares against it so that destroying an older
     * alert does not clear a newer alert's listener.
     */
    private static NissanAlertDialog instance;

    private Context context;

    private String title;
    private String content;

    private DialogAlertBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogAlertBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("ALERT_TITLE");
            content = args.getString("ALERT_CONTENT");
            // Each key is always put, so this tests whether the caller passed a label, not whether
            // the key exists.
            if(args.get("ALERT_CANCEL") != null) {
                binding.btnAlertCancel.setVisibility(View.VISIBLE);
                binding.btnAlertCancel.setText(args.getString("ALERT_CANCEL"));
            } else {
                binding.btnAlertCancel.setVisibility(View.GONE);
            }
            if(args.get("ALERT_SUBMIT") != null) {
                binding.btnAlertSubmit.setText(args.getString("ALERT_SUBMIT"));
                binding.btnAlertSubmit.setVisibility(View.VISIBLE);
            } else {
                binding.btnAlertSubmit.setVisibility(View.GONE);
            }
            binding.tvAlertTitle.setText(title);
            binding.tvAlertContent.setText(content);
        }
        // Lets long content scroll inside the text view; it is set even when there are no
        // arguments.
        binding.tvAlertContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnAlertSubmit.setOnClickListener(this);
        binding.btnAlertCancel.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_submit:
                // The listener is called before dismiss, while the dialog is still shown.
                if(callback != null) {
                    callback.onSubmit();
                }
                this.dismiss();
                break;
            case R.id.btn_alert_cancel:
                if(callback != null) {
                    callback.onCancel();
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onAttach(Context attachContext) {
        // Held only between attach and detach; onDetach sets it back to null.
        this.context = attachContext;
        super.onAttach(attachContext);
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For example, if alert A is built and then alert B, destroying A leaves B's listener in
        // place, while destroying B clears both fields.
        if (instance == this) {
            instance = null;
            callback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, hence onCreate: no title bar,
        // NissanDialog theme.
        int style = STYLE_NO_TITLE;
        int theme = R.style.NissanDialog;
        setStyle(style, theme);
    }
}
