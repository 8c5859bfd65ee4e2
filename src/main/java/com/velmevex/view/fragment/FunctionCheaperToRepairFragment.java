/*
 * Shows the cheapertorepair web page in a WebView with a loading dialog, and gives its scripts a
 * bridge named JsInterface for opening links outside the app, showing alerts, sharing text and
 * closing the screen. onCreateView takes homeHost from the stored link and loads that link with
 * the member id. The WebViewClient shows the dialog while a page loads, keeps navigation on
 * homeHost and hands other http and https links to an external activity. The bridge's link methods
 * add the current member id only to homeHost links. onResume and onPause register and unregister
 * the web view with MainActivity.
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

import java.util.Iterator;
import java.util.Set;

public class FunctionCheaperToRepairFragment extends BaseFragment {
    FunctionGeneralWebviewBinding binding;
    /**
     * The dialog is created in onCreateView before the client is set, so the page start and finish
     * callbacks always find it.
     */
    private LoadingDialog loadingDialog;
    /** The cheapertorepair page's host: the only one that the web view shows and that gets the member id. */
    private String homeHost;

    /**
     * A URI without a host, or a null homeHost, gives false, so such a link is never kept in the
     * view or given the member id. Letter case in the host is ignored.
     */
    private boolean isHomeHost(Uri uri) {
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(homeHost);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater,container,false);
        loadingDialog = UiHelper.createLoadingDialog(activity);

        // The bridge is registered before the first load because a JavaScript interface is only
        // visible to pages loaded after it is added.
        binding.webView.addJavascriptInterface(new CheaperToRepairJsBridge(),"JsInterface");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.setInitialScale(1);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        // Form saving is off, and the WebView's stored form entries are cleared on each view
        // creation.
        binding.webView.getSettings().setSaveFormData(false);

        WebViewDatabase.getInstance(requireContext()).clearFormData();

        homeHost = Uri.parse(SharePrefHelper.getLinkById(getContext(),"cheapertorepair").getLink()).getHost();
        binding.webView.loadUrl(SharePrefHelper.getLinkById(getContext(),"cheapertorepair").getLink()+ "?siteMember=" + AppConstants.siteMember);
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load hides the dialog again.
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is hidden and shown again at each page start, so each new load begins
                // from one fresh showing until onPageFinished hides it.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other hosts open in the browser (http and https only), so no other page reaches the bridge.
                Uri target = Uri.parse(url);
                if (isHomeHost(target)) {
                    return false;
                }
                // A link to another host with a non-web scheme is dropped, since true is returned
                // without loading or launching anything. A launch failure is only printed.
                if ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme())) {
                    try {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The registration covers only the time between onResume and onPause.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
    }
    /**
     * Scripts call these methods on a WebView background thread. UI work such as dialogs and
     * back-stack changes is therefore posted to the UI thread.
     */
    private class CheaperToRepairJsBridge{
        private boolean isWebUri(Uri uri) {
            String scheme = uri.getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }
        // An empty siteMember parameter is dropped and replaced with the current member value
        @JavascriptInterface
        public void browser(String url){
            try {
                Uri uri = Uri.parse(url);
                // Only an empty siteMember value is rewritten. A non-empty one, or a URL whose
                // text contains siteMember= inside another key, passes through unchanged.
                if(url.contains("siteMember=")) {
                    String queryValue = uri.getQueryParameter("siteMember");
                    // The encoded path and authority are read so they can be put back into the
                    // rebuilt string without being decoded.
                    String path = uri.getEncodedPath();
                    String schemes = uri.getScheme();
                    String host = uri.getEncodedAuthority();


                    if(queryValue!=null && queryValue.equals("")){
                        Set<String> queryNames = uri.getQueryParameterNames();

                        StringBuilder sb = new StringBuilder(schemes+"://"+host+path);

                        Iterator it = queryNames.iterator();
                        while(it.hasNext()){
                            String key = (String) it.next();
                            if(!"siteMember".equals(key)){
                                // Encoded path and authority hold no literal '?', so this check
                                // only sees the separator added by this loop. The first key gets
                                // '?' and later keys get '&'.
                                if(sb.indexOf("?")>-1){
                                    sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(uri.getQueryParameter(key)));
                                }else{
                                    sb.append("?").append(Uri.encode(key)).append("=").append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        // The encoded fragment is copied back, because the string above has only
                        // scheme, authority, path and query.
                        uri = Uri.parse(sb.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();
                        if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember",AppConstants.siteMember).build();
                        }
                    }
                }else{
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember",AppConstants.siteMember).build();
                    }
                }
                // Only http and https URIs are launched; any other URI returns silently.
                if (!isWebUri(uri)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void openInBrowser(String url){
            try {
                // Runs the same steps as browser, so either name gives the page the same result.
                Uri uri = Uri.parse(url);
                if(url.contains("siteMember=")) {
                    String queryValue = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String schemes = uri.getScheme();
                    String host = uri.getEncodedAuthority();


                    if(queryValue!=null && queryValue.equals("")){
                        Set<String> queryNames = uri.getQueryParameterNames();

                        StringBuilder sb = new StringBuilder(schemes+"://"+host+path);

                        Iterator it = queryNames.iterator();
                        while(it.hasNext()){
                            String key = (String) it.next();
                            if(!"siteMember".equals(key)){
                                if(sb.indexOf("?")>-1){
                                    sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(uri.getQueryParameter(key)));
                                }else{
                                    sb.append("?").append(Uri.encode(key)).append("=").append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        uri = Uri.parse(sb.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();
                        if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember",AppConstants.siteMember).build();
                        }
                    }
                }else{
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isHomeHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember",AppConstants.siteMember).build();
                    }
                }
                if (!isWebUri(uri)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void appAlert(String title,String msg,String button,String type){
            // Alerts are shown on the UI thread. A null button falls back to the default label.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "1" adds a listener whose cancel callback pops the activity's back
                    // stack. Any other type shows the alert without a listener.
                    if("1".equals(type)){
                        DialogHelper.showAlert(getChildFragmentManager(),title,msg,button==null?"了解":button,null,new NissanAlertDialog.AlertListener(){
                            @Override
                            public void onSubmit() {
                            }
                            @Override
                            public void onCancel() {
                                // popBackStack only queues the pop for a later pass of the main
                                // thread.
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    }else{
                        DialogHelper.showAlert(getChildFragmentManager(),title,msg,button==null?"了解":button,null,null);
                    }
                }
            });
        }
        @JavascriptInterface
        public void appShare(String msg){
            try {
                // The share action runs on the UI thread with the fragment's context and the
                // page's text.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.share(context,msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void closeMe(){
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The top back-stack entry is popped at once. This must run on the main
                        // thread, so the call is posted there.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
