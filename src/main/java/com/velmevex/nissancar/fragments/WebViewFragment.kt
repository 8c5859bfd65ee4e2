/*
 * Shows a page in a WebView under a toolbar with a title and a back button, in one of three modes
 * picked by the type argument. URL mode loads url, HTML mode renders htmlContent inline, and
 * REQUEST mode loads url with signed authentication headers built from the API tag, the current
 * time and the app's token. instance() assigns the arguments through bindArgument delegates, and
 * onViewCreated reads them back to configure the view.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.databinding.FragmentWebviewBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.extensions.sha256

class WebViewFragment : BaseFragment() {
    private var _binding: FragmentWebviewBinding? = null
    /**
     * Each delegate's default applies when instance() gets no value: URL mode, empty strings and
     * the BindCreditCard tag.
     */
    private var type: TYPE by bindArgument("type", TYPE.URL)
    private var title: String by bindArgument("title", "")
    private var url: String by bindArgument("url", "")
    private var htmlContent: String by bindArgument("htmlContent", "")
    private var ApiTag: APIs by bindArgument("apiTag", APIs.BindCreditCard)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonToolbarBack.setOnClickListener {
            // Pops the parent FragmentManager's back stack rather than finishing the activity.
            this@WebViewFragment.parentFragmentManager.popBackStack()

        }
        binding.textToolbarTitle.text = title
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.myWebView.webViewClient = WebViewClient()
        binding.myWebView.settings.javaScriptEnabled = true
        binding.myWebView.settings.domStorageEnabled = true
        binding.myWebView.settings.databaseEnabled = true
        if (type == TYPE.URL)
            binding.myWebView.loadUrl(url.toString())
        else if (type == TYPE.HTML) {
            // With a null base URL, relative links and resources in htmlContent have no origin to
            // resolve against; trimIndent strips shared leading indentation first.
            binding.myWebView.loadDataWithBaseURL(
                null, htmlContent.toString().trimIndent(),
                "text/html",
                "utf-8",
                null

            )
        } else {
            // Request mode: load the URL with the API authentication headers
            val t = System.currentTimeMillis() / 1000
            // t is in seconds, e.g. 1234567890 ms becomes 1234567, and the same t goes into the
            // signed text and the ONE-TIMESTAMP header so they agree. The fields come in a fixed
            // order with an empty JSON body, and path comes from ApiTag.raw.
            val signPlainText =
                "body={}&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$t"
            // A null token still sends the Authorization header, as "Bearer " with nothing after
            // it.
            val token = getApp().token
            // These headers go only with this first load; later navigations inside the WebView do
            // not carry them.
            binding.myWebView.loadUrl(
                url.toString(), mapOf(
                    "ONE-SIGNATURE" to signPlainText.sha256(),
                    "ONE-TIMESTAMP" to t.toString(),
                    "Authorization" to "Bearer ${token.orEmpty()}",
                    "ONE-ID" to "YOUR_ONE_ID",
                    "App-Brand" to "Nissan",
                    "Accept" to "application/json",
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    /**
     * Chooses the loading branch in onViewCreated; REQUEST is reached through the final else.
     */
    enum class TYPE {
        URL, HTML, REQUEST
    }

    companion object {
        fun instance(
            title: String,
            url: String = "",
            htmlContent: String = "",
            type: TYPE = TYPE.URL,
            ApiTag: APIs = APIs.BindCreditCard,
        ): WebViewFragment {
            // The values are assigned through the delegates before the fragment is attached and
            // are read back in onViewCreated.
            val fragment = WebViewFragment().apply {
                this.title = title
                this.url = url
                this.type = type
                this.htmlContent = htmlContent
                this.ApiTag = ApiTag
            }
            return fragment
        }
    }
}
