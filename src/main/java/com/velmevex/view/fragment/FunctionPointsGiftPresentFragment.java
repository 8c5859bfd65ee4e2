/*
 * Shows a web page in a WebView, loaded from the stored "redemptiondisplay" link with
 * AppConstants.siteMember added as the siteMember query value. A loading dialog is shown when each
 * page starts and closed when it finishes. The WebView is registered with MainActivity on resume
 * and cleared on pause, so the activity holds it only while this page is in front.
 */
package com.velmevex.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;

public class FunctionPointsGiftPresentFragment extends BaseFragment {


    private LoadingDialog loadingDialog;
    FunctionGeneralWebviewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);
        // The dialog is created for the activity here and shown or closed by the WebViewClient
        // callbacks.
        loadingDialog = UiHelper.createLoadingDialog(activity);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is closed before it is shown, so every page start, including
                // redirects, begins from a closed dialog.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return false;
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setInitialScale(1);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // Saving form data is turned off and stored form data is cleared before any page is
        // loaded.
        binding.webView.getSettings().setSaveFormData(false);
        WebViewDatabase.getInstance(requireContext()).clearFormData();
        LinkModel linkModel = SharePrefHelper.getLinkById(context, "redemptiondisplay");

        // Without the stored link only a coming-soon toast appears and the WebView stays empty.
        if (linkModel == null) {
            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
        } else {
            binding.webView.loadUrl(linkModel.getLink() + "?siteMember=" + AppConstants.siteMember);
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        // The registration is removed before the fragment pauses, so MainActivity does not use
        // this view while the page is not in front.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
    }

}
