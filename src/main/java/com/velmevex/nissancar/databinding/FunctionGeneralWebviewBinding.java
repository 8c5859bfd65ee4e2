package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Class for referencing views of the general webview layout
 */
public final class FunctionGeneralWebviewBinding {
    private final LinearLayout root;
    public final WebView webView;

    /**
     * Private, so instances come only from bind, after the WebView has been found.
     */
    private FunctionGeneralWebviewBinding(LinearLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    /**
     * Finds/assigns relevant views / variables as necessary
     * @param rootView Root view to be assigned to
     * @return View binding variables
     * @throws NullPointerException Indicates required views are missing
     */
    public static FunctionGeneralWebviewBinding bind(View rootView) {
        // This id and the one passed to getResourceName must stay equal, or the message names a
        // different view.
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast is unchecked. A root that is not a LinearLayout throws ClassCastException.
        return new FunctionGeneralWebviewBinding((LinearLayout) rootView, webView);
    }

    /**
     * @param inflater Layout inflater object
     * @param root Parent view group
     * @param attachToRoot Whether to make root view as a direct parent
     * @return View binding for webview layout
     */
    public static FunctionGeneralWebviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching, so bind gets the layout's own root. root must be non-null
        // when attachToRoot is true.
        View view = inflater.inflate(R.layout.function_general_webview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * @return root view
     */
    public LinearLayout getRoot() {
        return root;
    }
}
