package com.velmevex.nissancar.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentSocialBinding
import com.velmevex.nissancar.viewmodels.SocialVIewModel

/**
 * The life circle tab: the web page that SocialVIewModel's main page call names (a post, a
 * category or the member's profile pages, asked for by Explore and Member; the start page
 * otherwise). Its nissancare:// links open the games by their API names, other links go to the
 * app's deep links.
 */
class SocialFragment : BaseTabFragment() {
    private var _binding: FragmentSocialBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity

    protected val socialVIewModel: SocialVIewModel by activityViewModels()

    companion object {
        fun instance(): SocialFragment = SocialFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSocialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.myWebView.settings.javaScriptEnabled = true
        binding.myWebView.settings.domStorageEnabled = true
        binding.myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openAppLink(request.url)
        }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            binding.myWebView.reload()
        }

        socialVIewModel.getLifeCircleMainPageResponseData().observe(viewLifecycleOwner) {
            binding.layoutServiceUnavailabel.visibility = View.GONE
            binding.myWebView.visibility = View.VISIBLE
            binding.myWebView.loadUrl(it.result?.url ?: "")
        }
        socialVIewModel.getError().observe(viewLifecycleOwner) {
            // The life circle under maintenance shows its message in place of the page.
            if (it.code == "50300") {
                binding.textMsg.text = it.message
                binding.layoutServiceUnavailabel.visibility = View.VISIBLE
                binding.myWebView.visibility = View.GONE
            }
        }
        socialVIewModel.runLifeCircleMainPageApi()
    }

    /** Handles a nissancare:// link; other links load in the page. */
    private fun openAppLink(uri: Uri): Boolean {
        if (!uri.scheme.equals("nissancare", true)) return false
        when (uri.host?.lowercase()) {
            "nissanscratchcard" -> activity.pushView(ScratchCardCoverFragment.instance())
            "nissanpaperscissorsstone" -> activity.pushView(StonePaperScissorsCoverFragment.instance())
            "nissanstamp" -> activity.pushView(CheckInGameFragment.instance())
            else -> activity.handleIntent(Intent(Intent.ACTION_VIEW, uri))
        }
        return true
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        // A game's result screen sends it on its way back, so the page shows what was won. A plain
        // login reloads it for the member (RootFragment reloads it after the other login results;
        // a logout relaunches the app, which loads it anew).
        if (data.targetFragmentTag == getTAG() && data.message == "isWin" || data.eventType == AppNotifierData.TYPE.LOGIN) {
            socialVIewModel.runLifeCircleMainPageApi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
