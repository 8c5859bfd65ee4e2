/*
 * Shows a web page in a WebView, loading the URL passed to newInstance with a "token" query
 * parameter added when that parameter is missing. The WebViewClient keeps a loading dialog up from
 * each http or https page start until the page finishes, and opens the login screen when a page
 * starts on a nissancare or Nissancare URL whose host is "login". Page scripts reach the app
 * through the JsInterface bridge, which opens URLs in an outside app, closes the page, shows
 * alerts and shares text. While the fragment is resumed, its WebView is registered with
 * MainActivity, and it is cleared again on pause.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.net.URI;
import java.util.Set;

public class WebViewFragment extends BaseFragment {

    private FunctionGeneralWebviewBinding binding;
    /**
     * Created in onCreateView from the host activity and shared by onPageStarted, which shows it,
     * and onPageFinished, which dismisses it.
     */
    private LoadingDialog loadingDialog;

    public WebViewFragment() {
        super();
    }

    /**
     * The URL is kept under "WEBURL", and both the load runnable and isPageHost in the bridge read
     * it back from the arguments.
     */
    public static WebViewFragment newInstance(String councelUrl) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("WEBURL", councelUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);

        loadingDialog = UiHelper.createLoadingDialog(activity);

        // Initialize the WebView
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                loadingDialog.dismiss();

                super.onPageFinished(view, url);
            }


            // Only the two spellings of the custom scheme are matched, compared case-sensitively,
            // and only the host "login" acts; other hosts on that scheme fall through to the
            // normal page start.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                if (url != null) {
                    URI uri = URI.create(url);

                    if ("nissancare".equals(uri.getScheme()) || "Nissancare".equals(uri.getScheme())) {

                        String hostName = uri.getHost();

                        if ("login".equals(hostName)) {
                            activity.getNavigator().openLogin();
                        }

                    } else {
                        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                            // The dialog is dismissed before it is shown, so one left up by an
                            // earlier page start is closed before it is shown again.
                            loadingDialog.dismiss();

                            loadingDialog.show();
                        }
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(
                    WebView webView,
                    final SslErrorHandler handler,
                    SslError error) {
                try {
                    DialogHelper.showAlertDialog(
                            getParentFragmentManager(),
                            "SSL 憑證錯誤",
                            "尚未驗證伺服器SSL憑證。\n" +
                                    "仍要繼續嗎?",
                            "繼續",
                            "取消",
                            new NissanAlertDialog.AlertListener() {
                                @Override
                                public void onSubmit() {
                                    // 取消
                                    handler.cancel();
                                }

                                @Override
                                public void onCancel() {
                                    // 處理未受信任的憑證
                                    handler.proceed(); // 略過錯誤
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning false lets the WebView load every URL itself, so custom-scheme links are
            // only acted on through onPageStarted.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });

        // Page scripts see the bridge as window.JsInterface, and only its @JavascriptInterface
        // methods can be called from them.
        binding.webView.addJavascriptInterface(new WebViewJsBridge(activity), "JsInterface");

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        // An initial scale of 1, together with overview mode and the wide viewport set below, lets
        // the page open zoomed out to fit the screen width.
        binding.webView.setInitialScale(1);

        binding.webView.setBackgroundColor(2);
        //設定縮放控制
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.setScrollbarFadingEnabled(false);

        binding.webView.getSettings().setUseWideViewPort(true);

        binding.webView.getSettings().setSaveFormData(false); // 完全關閉 formdata
        WebViewDatabase.getInstance(requireContext()).clearFormData(); // 清除 formdata

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // Posted to the main looper, the load runs after onCreateView has returned and the view is
        // in place.
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                Uri uri = Uri.parse(getArguments().getString("WEBURL"));

                if (uri.getQueryParameter("token") == null) {
                    uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build();
                }

                binding.webView.loadUrl(uri.toString());
            }
        };

        mainHandler.post(myRunnable);

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // MainActivity holds this WebView only between onResume and onPause; it is cleared here
        // before super.onPause and set again after super.onResume.
        com.velmevex.view.activity.MainActivity.setWebView(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
    }


    /**
     * Methods called from page script run off the main thread, so the bridge passes its UI work to
     * activity.runOnUiThread; openInBrowser and browser call startActivity directly.
     */
    private class WebViewJsBridge {
        private Context context;

        public WebViewJsBridge(Context context) {
            this.context = context;
        }

        /** The member id goes only to the host of the page this screen opened. */
        private boolean isPageHost(Uri uri) {
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(getArguments().getString("WEBURL")).getHost());
        }

        @JavascriptInterface
        public void openInBrowser(String strURL) {
            try {
                Uri uri = Uri.parse(strURL);

                if (strURL.contains("siteMember=")) {
                    String body = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String host = uri.getEncodedAuthority();

                    if (body != null && body.equals("")) {
                        // 取得所有查詢參數
                        Set<String> params = uri.getQueryParameterNames();
                        StringBuilder newUrl = new StringBuilder(scheme + "://" + host + path);

                        // 將參數重新附加到新的 URL，排除 "siteMember"
                        for (String param : params) {
                            if (!"siteMember".equals(param)) {
                                // The first parameter that is kept opens the query with "?", and
                                // each one after it is joined with "&".
                                if (newUrl.indexOf("?") > -1) {
                                    newUrl.append("&");
                                    newUrl.append(Uri.encode(param));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(param)));
                                } else {
                                    newUrl.append("?");
                                    newUrl.append(Uri.encode(param));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(param)));
                                }
                            }
                        }

                        // 解析新的 URL
                        uri = Uri.parse(newUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();

                        // 檢查是否已加入 siteMember
                        if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.SITE_MEMBER).build();
                        }
                    }
                } else {
                    uri = Uri.parse(strURL);
                    if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.SITE_MEMBER).build();
                    }
                }

                // A parse failure, or the lack of an app that can handle the URI, is caught below
                // and only printed, so the script gets no result either way.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Uses the same siteMember rewrite as openInBrowser, so any change has to be made in both
         * methods.
         */
        @JavascriptInterface
        public void browser(String strURL) {
            try {

                Uri uri = Uri.parse(strURL);

                if (strURL.contains("siteMember=")) {
                    String body = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String host = uri.getEncodedAuthority();


                    if (body != null && body.equals("")) {
                        // 取得所有查詢參數
                        Set<String> params = uri.getQueryParameterNames();
                        StringBuilder newUrl = new StringBuilder(scheme + "://" + host + path);

                        // 將參數重新附加到新的 URL，排除 "siteMember"
                        for (String param : params) {
                            if (!"siteMember".equals(param)) {
                                if (newUrl.indexOf("?") > -1) {
                                    newUrl.append("&");
                                    newUrl.append(Uri.encode(param));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(param)));
                                } else {
                                    newUrl.append("?");
                                    newUrl.append(Uri.encode(param));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(param)));
                                }
                            }
                        }

                        // 解析新的 URL
                        uri = Uri.parse(newUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();

                        // 檢查是否已加入 siteMember
                        if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.SITE_MEMBER).build();
                        }
                    }
                } else {
                    uri = Uri.parse(strURL);
                    if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.SITE_MEMBER).build();
                    }
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closeMe() {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {

                        activity.getNavigator().closeCurrentPage();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * When linkType is "1", the dialog gets a listener whose onCancel opens the login screen;
         * any other value shows a dialog with no listener. A null btnString falls back to "了解",
         * and no second button label is passed.
         */
        @JavascriptInterface
        public void appAlert(String title, String strContent, String btnString, String linkType) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(linkType)) {
                        DialogHelper.showAlertDialog(
                                getParentFragmentManager(),
                                title,
                                strContent,
                                btnString != null ? btnString : "了解",
                                null,
                                new NissanAlertDialog.AlertListener() {
                                    @Override
                                    public void onSubmit() {
                                        // do nothing
                                    }

                                    @Override
                                    public void onCancel() {
                                        activity.getNavigator().openLogin();
                                    }
                                });
                    } else {
                        DialogHelper.showAlertDialog(
                                getParentFragmentManager(),
                                title,
                                strContent,
                                btnString != null ? btnString : "了解",
                                null,
                                null);
                    }
                }
            });
        }

        /**
         * Shares strURL through DialogHelper.shareText with the fragment's context field, not with
         * the context held by the bridge.
         */
        @JavascriptInterface
        public void appShare(String strURL) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.shareText(WebViewFragment.this.context, strURL);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
