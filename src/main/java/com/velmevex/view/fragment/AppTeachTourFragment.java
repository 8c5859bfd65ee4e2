/*
 * Shows one image: newInstance stores an image resource id in the arguments under "BUNDLE_IMG",
 * and onCreateView inflates the layout and sets that id on the image view.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmevex.nissancar.databinding.FragmentAppTeachTourBinding;

public class AppTeachTourFragment extends BaseFragment {

    private FragmentAppTeachTourBinding binding;

    public static AppTeachTourFragment newInstance(int resId) {

        AppTeachTourFragment fragment = new AppTeachTourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_IMG", resId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing false keeps the inflater from attaching the view to the container, because the
        // fragment manager adds the returned root itself.
        binding = FragmentAppTeachTourBinding.inflate(inflater, container, false);

        // Without arguments the image view keeps whatever the layout defines.
        if (getArguments() != null)
        {
            binding.image.setImageResource(getArguments().getInt("BUNDLE_IMG"));
        }

        return binding.getRoot();
    }
}
