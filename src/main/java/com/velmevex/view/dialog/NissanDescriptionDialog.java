/*
 * Shows a title, optional scrollable content and one dismiss button, and tells a listener whenever
 * the dialog is dismissed. newInstance keeps one shared instance and listener in static fields and
 * reuses the instance unless it is already added. onDestroy clears both only for that shared
 * instance.
 */
package com.velmevex.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.DialogDescriptionBinding;

public class NissanDescriptionDialog extends DialogFragment implements View.OnClickListener {

    public interface DescriptionListener{
        void onClose();
    }

    /**
     * Static, so the latest newInstance call decides which listener any showing copy reports to.
     */
    private static DescriptionListener callback;

    public static NissanDescriptionDialog newInstance(String title, String content, String submitText, DescriptionListener listener){
        callback = listener;
        // An instance that is already added keeps showing its own text and a new one is built;
        // otherwise the shared one is reused and its arguments replaced.
        if (instance == null || instance.isAdded()) {
            instance = new NissanDescriptionDialog();
        }
        Bundle args = new Bundle();
        args.putString("ALERT_TITLE", title);
        args.putString("ALERT_CONTENT", content);
        args.putString("ALERT_SUBMIT", submitText);
        instance.setArguments(args);
        return instance;
    }

    private static NissanDescriptionDialog instance;

    private Context context;

    private String title;
    private String content;

    private DialogDescriptionBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogDescriptionBinding.inflate(inflater, container, false);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("ALERT_TITLE");
            content = args.getString("ALERT_CONTENT");

            if(args.get("ALERT_SUBMIT") != null) {
                binding.btnAlertSubmit.setText(args.getString("ALERT_SUBMIT"));
                binding.btnAlertSubmit.setVisibility(View.VISIBLE);
            } else {
                binding.btnAlertSubmit.setVisibility(View.GONE);
            }
            binding.tvAlertTitle.setText(title);

            // Only an empty string hides the content view; null content leaves it visible with no
            // text.
            if("".equals(content)) {
                binding.tvAlertContent.setVisibility(View.GONE);
            } else {
                binding.tvAlertContent.setVisibility(View.VISIBLE);
            }

            binding.tvAlertContent.setText(content);
        }
        binding.tvAlertContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnAlertSubmit.setOnClickListener(this);
        return binding.getRoot();
    }



    @Override
    public void onClick(View v) {
        // The button only dismisses; the listener is reached through onDismiss.
        if(v.getId() == R.id.btn_alert_submit){
            dismiss();
        }

    }

    /**
     * Fires on every dismissal, whether from the button or any other dismiss path, so onClose is
     * not tied to the button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(callback != null) callback.onClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the shared instance clears the statics, so destroying an older copy keeps the
        // current listener.
        if (instance == this) {
            instance = null;
            callback = null;
        }
    }

    @Override
    public void onAttach(Context attachContext) {
        this.context = attachContext;
        super.onAttach(attachContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_TITLE;
        int theme = R.style.NissanDialog;
        setStyle(style, theme);
    }
}
