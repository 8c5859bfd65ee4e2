/*
 * Shows a scrollable service text with buttons to call the main number, call the alternate number
 * or close. Each button calls the matching method of the listener held on this instance and then
 * dismisses the dialog.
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
import com.velmevex.nissancar.databinding.DialogNissanServicePhoneBinding;

public class NissanServicePhoneDialog extends DialogFragment implements View.OnClickListener {

    public interface ServicePhoneListener{
        void onClose();
        void onCallMain();
        void onCallAlternate();
    }

    /**
     * An instance field, not static, so each dialog keeps its own listener. A dialog the framework
     * recreates from saved state is built without one, and its buttons then only dismiss.
     */
    private ServicePhoneListener callback;

    /**
     * No arguments are used, but an empty bundle is still set on the new instance each call.
     * The listener is held by the returned instance.
     */
    public static NissanServicePhoneDialog newInstance(ServicePhoneListener listener){
        // A new dialog on every call, so two open copies never share a listener.
        NissanServicePhoneDialog instance = new NissanServicePhoneDialog();
        instance.callback = listener;
        Bundle args = new Bundle();

        instance.setArguments(args);
        return instance;
    }

    private static NissanServicePhoneDialog instance;

    private Context context;

    private DialogNissanServicePhoneBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogNissanServicePhoneBinding.inflate(inflater, container, false);
        // Lets long service text scroll inside the text view.
        binding.tvServiceContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnServiceClose.setOnClickListener(this);
        binding.btnCallAlternate.setOnClickListener(this);
        binding.btnCallMain.setOnClickListener(this);
        return binding.getRoot();
    }



    @Override
    public void onClick(View v) {
        // Each case calls the listener before dismiss; a view id outside these three does nothing.
        switch (v.getId()){
            case R.id.btn_call_main:
                if(callback != null) callback.onCallMain();
                this.dismiss();
                break;

            case R.id.btn_call_alternate:
                if(callback != null) callback.onCallAlternate();
                this.dismiss();
                break;

            case R.id.btn_service_close:
                if(callback != null) callback.onClose();
                this.dismiss();
                break;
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
        // Set in onCreate because setStyle must run before the dialog is built: no title bar,
        // NissanDialog theme.
        int style = STYLE_NO_TITLE;
        int theme = R.style.NissanDialog;
        setStyle(style, theme);
    }

}
