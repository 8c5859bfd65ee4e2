/*
 * Shows a live MJPEG stream from one camera at a time out of the list passed to newInstance, with
 * previous and next buttons to switch between cameras. refreshRunnable opens the current camera's
 * URL through the Mjpeg library, hands the resulting stream to the view and then posts itself
 * again, so the stream is reopened every 18 seconds. onResume starts that loop and onPause stops
 * it, drops the pending subscription and stops playback. currentIndex is the state that is shared:
 * the navigation methods change it and the runnable reads it on its next run.
 */
package com.velmevex.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.niqdev.mjpeg.DisplayMode;
import com.github.niqdev.mjpeg.Mjpeg;
import com.github.niqdev.mjpeg.MjpegInputStream;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTvcamBinding;
import com.velmevex.object.data.TVSCam;
import com.velmevex.utility.UiHelper;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;

public class TVCamFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTvcamBinding binding;
    /**
     * Holds the latest stream request so that the next refresh or onPause can unsubscribe it
     * before anything else happens.
     */
    Subscription streamSubscription;
    /**
     * Filled from the "CAMS" argument in onCreateView, so refreshRunnable and the navigation
     * methods must not run before the view is created.
     */
    private ArrayList cameras;

    /**
     * Index into cameras, kept within 0 to size-1 by showPreviousCamera and showNextCamera.
     */
    int currentIndex = 0;

    Handler handler = new Handler();

    /**
     * Read each time a stream arrives, so a rotation takes effect at the next refresh: landscape
     * gives FULLSCREEN and any other orientation gives BEST_FIT.
     */
    private DisplayMode getDisplayMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? DisplayMode.FULLSCREEN : DisplayMode.BEST_FIT;
    }

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            UiHelper.getLoadingDialog().show();
            String url = ((TVSCam) cameras.get(currentIndex)).url;

            Observable request = Mjpeg.newInstance().open(url, 5);

            // Unsubscribing the previous request before the new one is stored stops a slower,
            // older response from replacing the source of the view.
            if (streamSubscription != null)
                streamSubscription.unsubscribe();

            streamSubscription = request
                    .subscribe(
                            new rx.functions.Action1() {
                                @Override
                                public void call(Object item) {
                                    MjpegInputStream result = (MjpegInputStream) item;
                                    binding.mjpegView.setSource(result);
                                    binding.mjpegView.setDisplayMode(getDisplayMode());
                                    binding.mjpegView.showFps(true);

                                    UiHelper.getLoadingDialog().dismiss();
                                }
                            },
                            new rx.functions.Action1() {
                                @Override
                                public void call(Object item) {
                                    UiHelper.makeToast(getContext(), "Error", Toast.LENGTH_LONG).show();
                                    UiHelper.getLoadingDialog().dismiss();
                                }
                            });

            // Reschedules this runnable 18000 ms later; the chain ends only when removeCallbacks
            // runs in onPause or before a camera switch.
            handler.postDelayed(refreshRunnable, 18000);

        }
    };

    /**
     * With one camera, index 0 is both first and last, so both arrows are hidden.
     */
    private void updateNavArrows() {
        if (currentIndex == 0) {
            binding.btnPrev.setVisibility(View.INVISIBLE);
        } else {
            binding.btnPrev.setVisibility(View.VISIBLE);
        }
        if (currentIndex == cameras.size() - 1) {
            binding.btnNext.setVisibility(View.INVISIBLE);
        } else {
            binding.btnNext.setVisibility(View.VISIBLE);
        }
    }

    public static TVCamFragment newInstance(ArrayList cams) {
        TVCamFragment fragment = new TVCamFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("CAMS", cams);
        fragment.setArguments(args);
        return fragment;
    }

    private void showPreviousCamera() {
        if (currentIndex > 0) {
            currentIndex--;

            // Removing the pending run before posting keeps a single refresh chain; without it,
            // each switch would start another 18-second loop.
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);

            updateNavArrows();
        }
    }

    private void showNextCamera() {
        if (currentIndex < cameras.size() - 1) {
            currentIndex++;
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);

            updateNavArrows();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentTvcamBinding.inflate(inflater, container, false);

        cameras = getArguments().getParcelableArrayList("CAMS");

        binding.btnPrev.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        updateNavArrows();

        return binding.getRoot();

    }

    @Override
    public void onPause() {
        super.onPause();

        // stopping playback may close the stream on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Removing the callback first stops the loop from opening a new stream after the
        // subscription is dropped.
        handler.removeCallbacks(refreshRunnable);

        if (streamSubscription != null)
            streamSubscription.unsubscribe();

        try {
            if (binding.mjpegView.isStreaming())
                binding.mjpegView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posts one immediate run, which then keeps itself going until onPause.
        handler.post(refreshRunnable);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                showPreviousCamera();
                break;
            case R.id.btn_next:
                showNextCamera();
                break;
        }
    }
}
