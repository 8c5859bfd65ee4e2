/*
 * Fills a gauge layout: a bar whose weighted width and colour follow a percentage, that percentage
 * shown as a number, an icon chosen by energy type, and a second number parsed from text.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ViewElectronicDashboardBinding;

public class ElectronicDashboard extends RelativeLayout {
    private Context context;

    private ViewElectronicDashboardBinding binding;
    public ElectronicDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        this.context = context;
        binding = ViewElectronicDashboardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateBar(Integer percent, int electronicType, String text){
        // The bar gets zero width and a weight equal to percent, so in its LinearLayout row it
        // takes a share set against its siblings' weights; percent must not be null, because it is
        // unboxed.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, (float) percent);
        binding.divider.setLayoutParams(layoutParams);
        binding.text1.setText(String.valueOf(percent));
        // Only values strictly above 30 use the accent colour; 30 and below use the warning
        // colour.
        if (percent > 30) {
            binding.divider.setBackgroundColor(getResources().getColor(R.color.accent_blue, null));
        } else {
            binding.divider.setBackgroundColor(getResources().getColor(R.color.level_warning, null));
        }
        // Type 2 shows the charging icon; every other value shows the fuel icon.
        if(electronicType==2){
            binding.iconImage.setImageResource(R.drawable.ic_dashboard_charge);
        }else{
            binding.iconImage.setImageResource(R.drawable.ic_dashboard_fuel);
        }
        // The text must parse as a number and is truncated toward zero, so "45.8" shows 45; text
        // that does not parse throws NumberFormatException.
        binding.text2.setText(String.valueOf((int)Float.parseFloat(text)));
    }

}
