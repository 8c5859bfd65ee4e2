/*
 * Inflates a layout holding an icon, a text and a badge icon as this view's children, and fills
 * them once from XML attributes at construction. setAlertText later replaces only the text.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ViewIconinfoBinding;

/**
 * Display the indicator icon and description
 */
public class IconInfoView extends LinearLayout {

    private ViewIconinfoBinding binding;

    public IconInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing true attaches the inflated layout to this LinearLayout, so no addView call is
        // needed.
        binding = ViewIconinfoBinding.inflate(inflater, this, true);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconInfoView);

            // Attributes are read by styleable index. When no icon is given, the default drawable
            // is used.
            int icon_id = array.getResourceId(0, R.drawable.ic_info_default);
            String text = array.getString(1);
            // The recycled array must not be read after this point, which is why both values are
            // copied out first.
            array.recycle();

            binding.icon.setImageResource(icon_id);

            // Without a text attribute, the layout's own text and icon visibility stay as they
            // are.
            if (text != null) {
                binding.text.setText(text);

                // Only an exact match with this one fixed text hides both icons. Any other text
                // shows them. The check runs only here, so setAlertText never changes visibility.
                if("無異常燈號".equals(text)) {
                    binding.icon.setVisibility(View.GONE);
                    binding.badgeIcon.setVisibility(View.GONE);
                } else {
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.badgeIcon.setVisibility(View.VISIBLE);
                }
            }

        }

    }



    public void setAlertText(String alert) {
        binding.text.setText(alert);
    }

}
