/*
 * Shows one plate banner from its arguments and passes taps to a callback set by the host.
 * newInstance stores the plate, description, bonus and position in the arguments bundle.
 * onCreateView reads them back: with a plate it shows relativeLayout3 with plate, description and
 * bonus; without one it shows relativeLayout4 instead. Both tap handlers call the listener
 * directly, so setBannerListener must be called before the user can tap.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmevex.nissancar.databinding.ItemPlateBannerBinding;

public class PlateBannerFragment extends BaseFragment {
    private ItemPlateBannerBinding binding;
    private PlateBannerCallback listener;
    /**
     * -1 means no position, which makes taps on the filled layout call onBannerClick.
     */
    private int position = -1;

    public static PlateBannerFragment newInstance(String nowPlate, String desc, int bonus, int position) {
        PlateBannerFragment fragment = new PlateBannerFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_NOW_PLATE", nowPlate);
        args.putString("BUNDLE_DESC", desc);
        args.putInt("BUNDLE_BONUS", bonus);
        args.putInt("BUNDLE_POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ItemPlateBannerBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();
        if(bundle != null){
            // newInstance always stores this key; Bundle.getInt would return 0 if it were missing.
            position = bundle.getInt("BUNDLE_POSITION");
            if(bundle.getString("BUNDLE_NOW_PLATE") != null) {
                binding.relativeLayout3.setVisibility(View.VISIBLE);
                binding.relativeLayout4.setVisibility(View.GONE);
                binding.textView7.setText(bundle.getString("BUNDLE_NOW_PLATE"));
                if(bundle.getString("BUNDLE_DESC") != null){
                    binding.textView4.setText(bundle.getString("BUNDLE_DESC"));
                }else{
                    // A null description is shown as "--".
                    binding.textView4.setText("--");
                }
                // Negative bonuses show "--": -1 gives "--", while 0 gives "0".
                if(bundle.getInt("BUNDLE_BONUS") < 0){
                    binding.textView2.setText("--");
                }else{
                    binding.textView2.setText(String.valueOf(bundle.getInt("BUNDLE_BONUS")));
                }

            }else{
                binding.relativeLayout3.setVisibility(View.GONE);
                binding.relativeLayout4.setVisibility(View.VISIBLE);
                binding.relativeLayout4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The try/finally makes sure exitClick runs even if the callback throws.
                        ClickTrace.enterClick(view);
                        try {
                            listener.onBannerClick();
                        } finally {
                            ClickTrace.exitClick();
                        }
                    }
                });
            }
            // Attached in both branches, including when relativeLayout3 is hidden.
            binding.relativeLayout3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClickTrace.enterClick(view);
                    try {
                        if (position == -1) {
                            listener.onBannerClick();
                        } else {
                            listener.onBannerPositionClick(position);
                        }
                    } finally {
                        ClickTrace.exitClick();
                    }
                }
            });
        }

        return binding.getRoot();
    }

    public void setBannerListener(PlateBannerCallback listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface PlateBannerCallback {
        void onBannerClick();

        void onBannerPositionClick(int position);
    }
}
