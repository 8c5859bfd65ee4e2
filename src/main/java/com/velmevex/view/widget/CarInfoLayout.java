/*
 * A compound row that inflates a two-text layout into itself and sets those texts from XML
 * attributes or from setters; the attribute at styleable index 1 and setInfoTitle both write
 * valueText, while index 0 and setTextValue both write labelText.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velmevex.nissancar.R;

import com.velmevex.nissancar.databinding.ViewCarInfoBinding;

public class CarInfoLayout extends LinearLayout {
    private ViewCarInfoBinding binding;
    public CarInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs){
        binding = ViewCarInfoBinding.inflate(LayoutInflater.from(context), this, true);
        // Without attributes, or with one left out, the inflated layout's own text stays; the
        // TypedArray is recycled right after reading.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CarInfoLayout);
            String infoTitle = ta.getString(1);
            String textValue = ta.getString(0);
            ta.recycle();

            if (infoTitle != null) binding.valueText.setText(infoTitle);
            if (textValue != null) binding.labelText.setText(textValue);
        }
    }

    public void setInfoTitle(String text) {
        binding.valueText.setText(text);
    }

    public void setTextValue(String text) {
        binding.labelText.setText(text);
    }
}
