/*
 * Shows recall information for one vehicle. The plate number goes into a header text, and each
 * entry of the parallel names and contents lists becomes an inflated row whose header tap expands
 * or collapses its detail text. newInstance packs the three values into the fragment arguments.
 * onCreateView reads them back, overwrites the argument entries and builds the rows before
 * returning the root view, and each resume reports the screen to analytics.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionRecallBinding;
import com.velmevex.nissancar.databinding.ItemRecallBinding;
import com.velmevex.utility.AnalyticsTracker;

import java.util.ArrayList;

import trace.ClickTrace;

public class FunctionRecallFragment extends BaseFragment {
    private static final String TAG = FunctionMoreFragment.class.getSimpleName();

    private FunctionRecallBinding binding;
    private String plateNo;
    private ArrayList names;
    private ArrayList contents;


    /**
     * Clears the container before adding rows, so calling it again does not duplicate them. names
     * decides the row count and contents is read at the same index, so contents must hold at least
     * as many entries as names; null or empty names leaves the container empty.
     */
    private void populateRecallList() {
        binding.secondText.setText(plateNo);

        // Row bindings are inflated with the host activity's inflater and no parent, then attached
        // to contentLayout one by one at the end of each loop pass.
        final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding.contentLayout.removeAllViews();

        if (names != null && names.size() > 0) {
            for (int i = 0; i < names.size(); i++) {
                ItemRecallBinding itemRecallBinding = ItemRecallBinding.inflate(layoutInflater);

                // the header row toggles its detail view, which is kept as the row's tag
                itemRecallBinding.relativeLayout.setTag(itemRecallBinding.linearLayout1);
                itemRecallBinding.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTrace.onClickEnter(v);
                        try {
                            // The arrow image is looked up inside the tapped header. It is turned
                            // to 180 degrees while the detail is open and back to 0 when it is
                            // closed.
                            ImageView imageView = v.findViewById(R.id.keypad_button_image);
                            View linearLayout = (View) v.getTag();

                            if (linearLayout.getVisibility() == View.VISIBLE) {
                                imageView.setRotation(0);
                                linearLayout.setVisibility(View.GONE);
                            } else {
                                imageView.setRotation(180);
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        } finally {
                            ClickTrace.onClickExit();
                        }
                    }
                });

                // Items are cast to CharSequence, which holds for the string array lists stored by
                // newInstance.
                itemRecallBinding.textView2.setText((CharSequence) names.get(i));
                itemRecallBinding.textView1.setText((CharSequence) contents.get(i));

                binding.contentLayout.addView(itemRecallBinding.getRoot());
            }
        }
    }


    /**
     * names and contents are stored as string array lists under NAMES and CONTENTS and are read
     * back pairwise by index, so they should have equal lengths.
     */
    public static FunctionRecallFragment newInstance(String plateNo, ArrayList names, ArrayList contents) {
        FunctionRecallFragment fragment = new FunctionRecallFragment();

        // insert params
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        args.putStringArrayList("NAMES", names);
        args.putStringArrayList("CONTENTS", contents);
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionRecallBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            names = getArguments().getStringArrayList("NAMES");
            contents = getArguments().getStringArrayList("CONTENTS");
            // The entries are replaced with null after reading, so a second onCreateView on the
            // same arguments reads null for all three values and builds no rows.
            getArguments().putString("PLATE_NO", null);
            getArguments().putString("NAMES", null);
            getArguments().putString("CONTENTS", null);
        }

        populateRecallList();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(context, "app-愛車資訊-召回資訊查詢");
    }
}
