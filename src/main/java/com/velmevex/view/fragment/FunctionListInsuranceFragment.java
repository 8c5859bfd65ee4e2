/*
 * Shows the insurance list page in a WebView and lets that page call back into the app. The page
 * is loaded from the stored "insurancelist" link with the member id added as its query. Links on
 * the same host stay in the WebView, and other http(s) links open in an external app. A bridge
 * registered as "JsInterface" lets the page show alerts, close itself by popping the back stack,
 * and open URLs externally. For those URLs an empty siteMember value is stripped and the current
 * id is added only on the home host, which is stored in homeHost before the first load.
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

import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.util.Set;

public class FunctionListInsuranceFragment extends BaseFragment {

    /**
     * Set in onCreateView; onResume reads binding.webView from it.
     */
    FunctionGeneralWebviewBinding binding;
    /**
     * Shown on every page start and dismissed on every page finish, so it covers each navigation
     * inside the WebView.
     */
    private LoadingDialog loadingDialog;
    /** The insurance list page's host: the only one that gets the member id from the bridge. */
    private String homeHost;

    /**
     * Case-insensitive host match. It is false for a URI with no host, such as a mailto: link, and
     * false when homeHost is null, since equalsIgnoreCase(null) returns false.
     */
    private boolean isHomeHost(Uri uri) {
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(homeHost);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);

        loadingDialog = UiHelper.createLoadingDialog(activity);

        // Registered before loadUrl so the first page already sees window.JsInterface.
        binding.webView.addJavascriptInterface(new JsBridge(), "JsInterface");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        //設定初始縮放比例為 100%
        binding.webView.getSettings().setTextZoom(100);
        // A 1% initial scale together with overview mode and a wide viewport makes the WebView
        // zoom out to fit the page width. The text zoom above keeps font size independent of the
        // system setting.
        binding.webView.setInitialScale(1);
        binding.webView.setBackgroundColor(2); //Transparent
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        // Kept final so the anonymous WebViewClient below can capture it.
        final String homeLink = SharePrefHelper.getLinkById(getContext(), "insurancelist").getLink();
        // Derived before the page loads, because the bridge methods compare against it as soon as
        // the page can call them.
        homeHost = Uri.parse(homeLink).getHost();
        binding.webView.loadUrl(homeLink
                + "?siteMember=" + AppConstants.siteMember);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                String host = target.getHost();
                // Same host as the home link: returning false lets the WebView load it itself. The
                // home link is parsed again on every call.
                if (host != null && host.equalsIgnoreCase(Uri.parse(homeLink).getHost())) {
                    return false;
                }
                // Any other http(s) link is handed to an external app through ACTION_VIEW.
                if ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme())) {
                    try {
                        // Throws ActivityNotFoundException when no app can handle the URI;
                        // catching it keeps the page usable.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // True stops the WebView from loading the URL, so links with other schemes, such
                // as tel:, are dropped without any action.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Dismissing before showing means a page start that comes before the previous
                // finish, as in a redirect, leaves just one fresh loading dialog.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        });
        return binding.getRoot();
    }

    /**
     * Methods exposed to page JavaScript. The WebView calls them on a background thread, not the
     * UI thread, so UI work is posted with runOnUiThread.
     */
    private class JsBridge {
        /**
         * 顯示內容
         */
        @JavascriptInterface
        public void appAlert(final String title, final String body, final String button, final String type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "1" shows an alert that closes this page when dismissed by cancel. Any
                    // other type shows a plain alert. In both cases a null button label falls back
                    // to a default text.
                    if ("1".equals(type)) {
                        DialogHelper.showAlert(getChildFragmentManager(), title, body, button == null ? "了解" : button, null, new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                // Pops the activity's back stack, which leaves the WebView page.
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else {
                        DialogHelper.showAlert(getChildFragmentManager(), title, body, button == null ? "了解" : button, null, null);
                    }

                }
            });
        }

        /**
         * 開啟外部瀏覽器
         */
        @JavascriptInterface
        public void browser(final String url) {
            // Catches a null url, which makes url.contains throw, as well as the case where no app
            // can open the result.
            try {
                Uri b = null;
                Uri a = Uri.parse(url);
                // Checked on the raw text, so only a literal "siteMember=" sends the URL down the
                // rewrite path.
                if (url.contains("siteMember=")) {
                    String siteMember = a.getQueryParameter("siteMember");
                    String path = a.getPath();
                    String scheme = a.getScheme();
                    String authority = a.getEncodedAuthority();
                    // siteMember 為空值時去除該參數，再補上目前的 siteMember (on the insurance list host only)
                    if (siteMember != null && siteMember.equals("")) {
                        // Holds each parameter name once, and getQueryParameter returns the first
                        // decoded value, so a repeated key keeps only its first value.
                        Set<String> queryNames = a.getQueryParameterNames();
                        // Scheme, authority and path only; the query is rebuilt below and the
                        // fragment is added back afterwards.
                        StringBuilder sb = new StringBuilder(scheme + "://" + authority + path);
                        for (String key : queryNames) {
                            if (!"siteMember".equals(key)) {
                                if (sb.indexOf("?") > -1) {
                                    sb.append("&");
                                    sb.append(Uri.encode(key));
                                    sb.append("=");
                                    // getQueryParameter decodes the value, so it is encoded again
                                    // before being appended.
                                    sb.append(Uri.encode(a.getQueryParameter(key)));
                                } else {
                                    sb.append("?");
                                    sb.append(Uri.encode(key));
                                    sb.append("=");
                                    sb.append(Uri.encode(a.getQueryParameter(key)));
                                }
                            }
                        }

                        // Restores the fragment dropped when the string was built, so the example
                        // above ends in #f again.
                        b = Uri.parse(sb.toString()).buildUpon().encodedFragment(a.getEncodedFragment()).build();
                        // On the home host the current id is appended, giving
                        // ...?a=1&b=2&siteMember=<id>#f. On other hosts the empty parameter is
                        // simply removed.
                        if (b.getQueryParameter("siteMember") == null && isHomeHost(b)) {
                            b = b.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMember).build();
                        }
                    }
                } else {
                    // No "siteMember=" in the text: the id is added only for the home host, and
                    // only when getQueryParameter finds no such parameter at all.
                    b = Uri.parse(url);
                    if (b.getQueryParameter("siteMember") == null && isHomeHost(b)) {
                        b = b.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMember).build();
                    }
                }

                // b is null only when siteMember carried a non-empty value, and then the URL
                // parsed from the page is opened as given.
                Intent intent = new Intent(Intent.ACTION_VIEW, (b == null) ? a : b);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 關閉網頁
         */
        @JavascriptInterface
        public void closeMe() {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back-stack changes must run on the main thread. The immediate variant
                        // removes the page before the Runnable returns.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 使用外部瀏覽器開啟網頁
         */
        @JavascriptInterface
        public void openInBrowser(final String url) {
            // Repeats browser() step for step, so a change to the URL rewriting must be made in
            // both methods.
            try {
                Uri b = null;
                Uri a = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMember = a.getQueryParameter("siteMember");
                    String path = a.getPath();
                    String scheme = a.getScheme();
                    String authority = a.getEncodedAuthority();
                    // siteMember 為空值時去除該參數，再補上目前的 siteMember (on the insurance list host only)
                    if (siteMember != null && siteMember.equals("")) {
                        Set<String> queryNames = a.getQueryParameterNames();
                        StringBuilder sb = new StringBuilder(scheme + "://" + authority + path);
                        for (String key : queryNames) {
                            if (!"siteMember".equals(key)) {
                                if (sb.indexOf("?") > -1) {
                                    sb.append("&");
                                    sb.append(Uri.encode(key));
                                    sb.append("=");
                                    sb.append(Uri.encode(a.getQueryParameter(key)));
                                } else {
                                    sb.append("?");
                                    sb.append(Uri.encode(key));
                                    sb.append("=");
                                    sb.append(Uri.encode(a.getQueryParameter(key)));
                                }
                            }
                        }

                        b = Uri.parse(sb.toString()).buildUpon().encodedFragment(a.getEncodedFragment()).build();
                        if (b.getQueryParameter("siteMember") == null && isHomeHost(b)) {
                            b = b.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMember).build();
                        }
                    }
                } else {
                    b = Uri.parse(url);
                    if (b.getQueryParameter("siteMember") == null && isHomeHost(b)) {
                        b = b.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMember).build();
                    }
                }

                // As in browser(), a null b means the URL already had a non-empty siteMember and
                // is opened as given.
                Intent intent = new Intent(Intent.ACTION_VIEW, (b == null) ? a : b);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        // Clears the WebView registered with MainActivity while this page is hidden. onResume
        // registers it again, so the activity only holds the WebView of a resumed page.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
        super.onResume();
    }
}
