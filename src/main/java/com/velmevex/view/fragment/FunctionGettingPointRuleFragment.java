/*
 * Shows the bonus-rules page from a stored link inside a web view, appending the current site
 * member id to the first URL. Pages on the link's host stay in the web view, while http and https
 * links elsewhere go to an external activity. Scripts reach a bridge named JsInterface to open
 * URLs externally, close the page, show an alert or share text. Bridge calls arrive off the main
 * thread, so the ones that touch UI post their work through runOnUiThread. While resumed, the web
 * view is handed to MainActivity's static setter and cleared again on pause.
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
import android.widget.Toast;

import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.util.Set;

public class FunctionGettingPointRuleFragment extends BaseFragment {

    FunctionGeneralWebviewBinding binding;
    /**
     * Shown by onPageStarted and dismissed by onPageFinished, so it covers each page load.
     */
    private LoadingDialog loadingDialog;
    /** The bonus-rules page's host: the only one that the web view shows and that gets the member id. */
    private String homeHost;

    private boolean isHomeHost(Uri uri) {
        // When no link is stored homeHost stays null, and equalsIgnoreCase(null) is false, so no
        // host counts as home; a URI without a host never matches either.
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(homeHost);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);
        loadingDialog = UiHelper.createLoadingDialog(activity);

        // Added before any page loads so scripts can reach the bridge on the first page.
        binding.webView.addJavascriptInterface(new JsBridge(), "JsInterface");
        binding.webView.getSettings().setJavaScriptEnabled(true);

        binding.webView.getSettings().setTextZoom(100);
        binding.webView.setInitialScale(1);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);

        LinkModel model = SharePrefHelper.getLinkById(activity.getApplicationContext(), "bonus-rules");
        // Form data is not saved, and any already stored is cleared every time the view is
        // created.
        binding.webView.getSettings().setSaveFormData(false);
        WebViewDatabase.getInstance(requireContext()).clearFormData();
        // With no stored link a toast appears, nothing loads and homeHost stays null.
        if (model == null) {
            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
        } else {
            homeHost = Uri.parse(model.getLink()).getHost();
            binding.webView.loadUrl(model.getLink() + "?siteMember=" + AppConstants.siteMemberId);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String urlString, Bitmap favicon) {
                // Dismissing first resets the dialog when a new load starts before the previous
                // one finished.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, urlString, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other hosts open in the browser (http and https only), so no other page reaches the bridge.
                Uri target = Uri.parse(url);
                if (isHomeHost(target)) {
                    // False lets the web view load home-host pages itself.
                    return false;
                }
                if ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // True in every other case, so non-web schemes are swallowed without opening
                // anything.
                return true;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cleared on pause so MainActivity does not hold this web view while another page is in
        // front.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handed over again on each resume, paired with the clearing in onPause.
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
    }

    /**
     * The web view calls these methods on a thread that is not the main thread, so methods that
     * change UI post to the activity.
     */
    private class JsBridge {
        @JavascriptInterface
        public void openInBrowser(String url) {
            try {
                String _url = url;
                Uri uri = Uri.parse(_url);
                // An empty siteMember parameter is dropped and replaced by the current member id, on
                // the bonus-rules host only
                if (_url.contains("siteMember=")) {
                    String siteMember = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String host = uri.getEncodedAuthority();
                    if (siteMember != null && siteMember.equals("")) {
                        // Being a set, repeated keys collapse to one, and getQueryParameter keeps
                        // only the first value of each.
                        Set<String> params = uri.getQueryParameterNames();
                        // Rebuilt from the encoded authority and path; the first kept key gets "?"
                        // and later ones "&".
                        StringBuilder newUrl = new StringBuilder(scheme + "://" + host + path);
                        for (String key : params) {
                            if (!"siteMember".equals(key)) {
                                if (newUrl.indexOf("?") > -1) {
                                    newUrl.append("&");
                                    newUrl.append(Uri.encode(key));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    newUrl.append("?");
                                    newUrl.append(Uri.encode(key));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        // The fragment of the original URL is carried over onto the rebuilt one.
                        uri = Uri.parse(newUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();

                        if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                        }
                    }
                } else {
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                    }
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Any exception, such as no activity able to handle the intent, is printed and the
                // call returns quietly.
                startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void browser(String url) {
            try {
                String _url = url;
                Uri uri = Uri.parse(_url);
                // An empty siteMember parameter is dropped and replaced by the current member id, on
                // the bonus-rules host only
                if (_url.contains("siteMember=")) {
                    String siteMember = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String host = uri.getEncodedAuthority();
                    if (siteMember != null && siteMember.equals("")) {
                        Set<String> params = uri.getQueryParameterNames();
                        StringBuilder newUrl = new StringBuilder(scheme + "://" + host + path);
                        for (String key : params) {
                            if (!"siteMember".equals(key)) {
                                if (newUrl.indexOf("?") > -1) {
                                    newUrl.append("&");
                                    newUrl.append(Uri.encode(key));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    newUrl.append("?");
                                    newUrl.append(Uri.encode(key));
                                    newUrl.append("=");
                                    newUrl.append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        uri = Uri.parse(newUrl.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();

                        if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                        }
                    }
                } else {
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                    }
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closeMe() {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes this page at once on the main thread, since the bridge call
                        // arrives off it.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void appAlert(final String title, final String message, final String okText, final String navigationPopFlag) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With flag "1", cancelling the alert pops the back stack and submitting does
                    // nothing; any other flag shows a plain alert. A null okText falls back to a
                    // fixed label.
                    if("1".equals(navigationPopFlag)){
                        DialogHelper.showAlertDialog(getChildFragmentManager(), title, message, (okText == null ? "了解" : okText), null, new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });

                    } else {
                        DialogHelper.showAlertDialog(getChildFragmentManager(), title, message, (okText == null ? "了解" : okText), null, null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void appShare(final String content) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page's content is passed unchanged to DialogHelper.share on the main
                        // thread.
                        DialogHelper.share(context, content);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
