/*
 * Minimal screen that inflates activity_main_test and looks up its ElectronicDashboard by id. It
 * keeps integer fields for a 0 to 100 range starting at 0 and inherits BaseActivity's Maps
 * renderer setup.
 */
package com.velmevex.view.activity;

import android.os.Bundle;

import com.velmevex.R;
import com.velmevex.view.widget.ElectronicDashboard;

public class MainTestActivity extends BaseActivity {

    private ElectronicDashboard dashboard;
    private int maxValue = 100;
    private int currentValue = 0;
    private int minValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        dashboard = (ElectronicDashboard) findViewById(R.id.dashboard);
    }
}
