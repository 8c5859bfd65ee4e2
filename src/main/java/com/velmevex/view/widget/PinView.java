package com.velmevex.view.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The PIN entry of the Tobe pairing screen: a numeric field whose value is the digits typed so far.
 */
public class PinView extends AppCompatEditText {

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }
}
