/*
 * Shows the bonus-rules web page, whose URL it takes from app.configs' staticWebview map under
 * "bonus-rules". When no URL is found it shows a message dialog instead of loading anything.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMyBonusRuleBinding

/**
 * 紅利規則: the bonus-rules page of the app's configs.
 */
class MyBonusRuleFragment : BaseTabFragment() {

    private var _binding: FragmentMyBonusRuleBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBonusRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a WebViewClient set, link navigation stays inside this WebView instead of going to
        // another app.
        binding.myWebView.webViewClient = WebViewClient()
        binding.myWebView.settings.javaScriptEnabled = true
        // Missing configs, a missing map or a missing key all become "", which leads to the dialog
        // rather than a load.
        val url = app.configs?.staticWebview?.get("bonus-rules") ?: ""
        if (url.toString() == "") showMessageDialog("找不到網址", "")
        else binding.myWebView.loadUrl(url.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
