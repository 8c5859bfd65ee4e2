package com.velmevex.nissancar.fragments

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.FragmentExploreBinding
import com.velmevex.nissancar.databinding.FragmentSocialBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    private fun linkRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theLifeCircleShowsTheMembersPagesAndOpensAGameFromIt() {
        val activity = harness.launch()
        val root = activity.rootFragment!!
        val social = harness.await("social") { root.childFragmentManager.fragments.filterIsInstance<SocialFragment>().single() }
        val web = FragmentSocialBinding.bind(social.requireView()).myWebView
        val base = harness.server.baseUrl() + "lifeCircle/912345678/"
        harness.await("start page") { shadowOf(web).lastLoadedUrl == base + "home" }

        // An article on the explore tab opens its post on the life circle.
        root.setTab(RootFragment.TAB.EXPLORE)
        val explore = root.childFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        val articles: RecyclerView = FragmentExploreBinding.bind(explore.requireView()).recyclerViewArticles
        harness.await("articles") { articles.adapter?.itemCount == 1 }
        val holder = articles.adapter!!.createViewHolder(articles, 0)
        articles.adapter!!.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        harness.await("post page") { shadowOf(web).lastLoadedUrl == base + "posts/P11" }

        // The page's game link opens the game's cover.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkRequest("nissancare://nissanScratchCard")))
        harness.awaitTop<ScratchCardCoverFragment>()
    }
}
