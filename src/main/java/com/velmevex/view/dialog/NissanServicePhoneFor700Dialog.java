/*
 * Shows the same service phone layout with the alternate call row hidden, leaving a main call
 * button and a close button that each call the listener and then dismiss. The listener and the
 * current dialog live in static fields set by newInstance, and onDestroy clears both only when the
 * destroyed dialog is still the current one.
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

public class NissanServicePhoneFor700Dialog extends DialogFragment implements View.OnClickListener {

    public interface ServicePhoneFor700Listener{
        void onClose();
        void onCallMain();
    }

    private static ServicePhoneFor700Listener callback;

    /**
     * Returns the shared instance, or a new one while the shared one is added or has saved state.
     * The latest listener replaces any earlier one for every open copy.
     */
    public static NissanServicePhoneFor700Dialog newInstance(ServicePhoneFor700Listener listener){
        callback = listener;
        // For example, while the shared dialog is on screen isAdded is true, so a second call
        // builds a new dialog and both copies report to the new listener. Once the shared one has
        // been destroyed, instance is null again and the next call also builds a new one.
        if (instance == null || instance.isAdded() || instance.isStateSaved()) {
            instance = new NissanServicePhoneFor700Dialog();
        }
        Bundle args = new Bundle();

        instance.setArguments(args);
        return instance;
    }

    private static NissanServicePhoneFor700Dialog instance;

    private Context context;

    private DialogNissanServicePhoneBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogNissanServicePhoneBinding.inflate(inflater, container, false);
        binding.tvServiceContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Hides the whole alternate row, so its button cannot be clicked here and onClick has no
        // case for it.
        binding.layoutCallAlternate.setVisibility(View.GONE);
        binding.btnServiceClose.setOnClickListener(this);
        binding.btnCallMain.setOnClickListener(this);
        return binding.getRoot();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_call_main:
                if(callback != null) callback.onCallMain();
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
        int style = STYLE_NO_TITLE;
        // setStyle runs in onCreate, before the dialog is built.
        int theme = R.style.NissanDialog;
        setStyle(style, theme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying an older copy leaves a newer copy's shared listener in place.
        if (instance == this) {
            instance = null;
            callback = null;
        }
    }

}
