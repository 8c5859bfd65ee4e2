/*
 * Shows the "mapdata" web page in a WebView and lets page scripts call back into the app.
 * onCreateView reads the stored link, loads it with the siteMember query parameter, and keeps
 * http(s) navigation to the same host inside the WebView. Other http(s) links open in an external
 * viewer, and all other schemes are cancelled. WebAppBridge is exposed to scripts as JsInterface;
 * it can pop this fragment, show alert dialogs, open URLs externally with siteMember rewritten,
 * and share text. isMapDataHost compares against mapDataLink, so bridge and navigation checks
 * depend on onCreateView having set it. The WebView is handed to MainActivity only while the
 * fragment is resumed.
 */
package com.velmevex.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.util.Set;

public class FunctionMapsDataFragment extends BaseFragment {
    FunctionGeneralWebviewBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * Set once in onCreateView. isMapDataHost treats every URL as foreign while this is still
     * null.
     */
    private String mapDataLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);
        loadingDialog = UiHelper.createLoadingDialog(activity);
        // Registered before loadUrl so the bridge object already exists when the first page's
        // scripts run.
        binding.webView.addJavascriptInterface(new WebAppBridge(), "JsInterface");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.setInitialScale(1);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        // Turns off form autofill storage for this WebView and wipes any form data saved earlier.
        binding.webView.getSettings().setSaveFormData(false);
        WebViewDatabase.getInstance(requireContext()).clearFormData();
        mapDataLink = SharePrefHelper.getLinkById(getContext(), "mapdata").getLink();
        // The stored link gets siteMember appended with "?", e.g. base link L becomes
        // L?siteMember=<AppConstants.siteMember>.
        binding.webView.loadUrl(mapDataLink + "?siteMember=" + AppConstants.siteMember);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is reset and shown again at every page start, including redirects;
                // onPageFinished closes it.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                if (isMapDataHost(target)) {
                    return false;
                }
                String scheme = target.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    try {
                        // If no activity can take the URI, the exception is only logged and the
                        // load stays cancelled.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        return binding.getRoot();
    }

    /**
     * Returns true only for an http or https URI whose host equals mapDataLink's host, ignoring
     * case. Port, path and query are not compared. A null link, a null target, a host-less target,
     * or a mapDataLink without a host all give false.
     */
    private boolean isMapDataHost(Uri target) {
        if (mapDataLink == null || target == null || target.getHost() == null) {
            return false;
        }
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return target.getHost().equalsIgnoreCase(Uri.parse(mapDataLink).getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clears the WebView handed to MainActivity, so it is registered only between onResume and
        // onPause.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
        super.onResume();
    }

    /**
     * The WebView calls these methods on its own background thread, not the main thread, so any UI
     * work is posted with runOnUiThread.
     */
    private class WebAppBridge {

        //js呼叫APP關閉視窗
        @JavascriptInterface
        public void closeMe() {
            try {
                FunctionMapsDataFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back-stack changes must run on the main thread, which is why this is
                        // posted instead of called directly.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //js呼叫APP顯示提示訊息，type為"1"時按下後返回上一頁
        @JavascriptInterface
        public void appAlert(String title, String message, String button, String type) {
            FunctionMapsDataFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only type "1" wires the dialog's onCancel to pop the back stack. Any other
                    // type, including null, shows a dialog with no listener. A null button label
                    // falls back to the default text.
                    if ("1".equals(type)) {
                        DialogHelper.showAlertDialog(getChildFragmentManager(), title, message, button != null ? button : "了解", null, new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else {
                        DialogHelper.showAlertDialog(getChildFragmentManager(), title, message, button != null ? button : "了解", null, null);
                    }
                }
            });
        }

        //打開瀏覽器
        @JavascriptInterface
        public void browser(String url) {
            try {
                Intent intent;
                Uri uri = Uri.parse(url);
                // This is a plain text test, so a key such as xsiteMember=1 also passes it.
                // getQueryParameter("siteMember") then returns null, and the URI is opened
                // unchanged.
                if (url.contains("siteMember=")) {
                    String siteMemberStr = uri.getQueryParameter("siteMember");
                    String path = uri.getPath();
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    if (siteMemberStr != null && siteMemberStr.equals("")) {
                        Set<String> params = uri.getQueryParameterNames();
                        StringBuilder baseUrl = new StringBuilder(scheme + "://" + uri.getEncodedAuthority() + uri.getEncodedPath());
                        // Parameter names are unique and getQueryParameter returns the first
                        // decoded value. So a repeated key keeps only its first value, re-encoded.
                        for (String key : params) {
                            if (!"siteMember".equals(key)) {
                                if (baseUrl.indexOf("?") > -1) {
                                    baseUrl.append("&")
                                            .append(Uri.encode(key))
                                            .append("=")
                                            .append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    baseUrl.append("?")
                                            .append(Uri.encode(key))
                                            .append("=")
                                            .append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        uri = Uri.parse(baseUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();
                        if (uri.getQueryParameter("siteMember") == null && isMapDataHost(uri)) {
                            uri = uri.buildUpon()
                                    .appendQueryParameter("siteMember", AppConstants.siteMember)
                                    .build();
                        }
                    }
                } else {
                    uri = Uri.parse(url);
                    // Without any siteMember text, siteMember is added only for URLs on the map
                    // data host. Other hosts open exactly as given.
                    if (uri.getQueryParameter("siteMember") == null && isMapDataHost(uri)) {
                        uri = uri.buildUpon()
                                .appendQueryParameter("siteMember", AppConstants.siteMember)
                                .build();
                    }
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openInBrowser(String url) {
            try {
                Intent intent;
                Uri uri = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMemberStr = uri.getQueryParameter("siteMember");
                    String path = uri.getPath();
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    if (siteMemberStr != null && siteMemberStr.equals("")) {
                        Set<String> params = uri.getQueryParameterNames();
                        StringBuilder baseUrl = new StringBuilder(scheme + "://" + uri.getEncodedAuthority() + uri.getEncodedPath());
                        for (String key : params) {
                            if (!"siteMember".equals(key)) {
                                if (baseUrl.indexOf("?") > -1) {
                                    baseUrl.append("&")
                                            .append(Uri.encode(key))
                                            .append("=")
                                            .append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    baseUrl.append("?")
                                            .append(Uri.encode(key))
                                            .append("=")
                                            .append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        uri = Uri.parse(baseUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();

                        if (uri.getQueryParameter("siteMember") == null && isMapDataHost(uri)) {
                            uri = uri.buildUpon()
                                    .appendQueryParameter("siteMember", AppConstants.siteMember)
                                    .build();
                        }
                    }
                } else {
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isMapDataHost(uri)) {
                        uri = uri.buildUpon()
                                .appendQueryParameter("siteMember", AppConstants.siteMember)
                                .build();
                    }
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //APP分享_文字分享
        @JavascriptInterface
        public void appShare(String text) {
            try {
                FunctionMapsDataFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The text is passed through as received, on the main thread.
                        DialogHelper.shareText(context, text);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
