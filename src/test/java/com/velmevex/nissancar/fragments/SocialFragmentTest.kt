/*
 * A single long Robolectric test of the social tab's life-circle web view, following one user from
 * guest to member. The user starts as a guest on the guest home page, then logs in through the
 * name on Home. That opens LoginActivity for a result, which the test builds from the started
 * intent, fills in and feeds back. After login the web view loads the member's pages: first the
 * home page, then an article's post opened from the Explore tab. A custom-scheme link passed to
 * the web view client must open the scratch card's cover.
 */
package com.velmevex.nissancar.fragments

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentExploreBinding
import com.velmevex.nissancar.databinding.FragmentSocialBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class SocialFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    /**
     * A minimal request for the web view client: a GET in the main frame with a user gesture, not
     * a redirect, with no headers.
     */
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
        // Set before launch, as LocationsContentTest sets them before building its activity.
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
        // Launched with null, the app starts as a guest, as the guest start page below confirms.
        val activity = harness.launch(null)
        val root = activity.rootFragment!!
        val social = harness.await("social") { root.childFragmentManager.fragments.filterIsInstance<SocialFragment>().single() }
        val web = FragmentSocialBinding.bind(social.requireView()).myWebView
        harness.await("guest's start page") { shadowOf(web).lastLoadedUrl == harness.server.baseUrl() + "lifeCircle/guest/home" }

        // A guest logs in through the Home name tap; then the life circle shows the member's page.
        val home = root.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        StartFlow.touch(home.requireView().findViewById<View>(R.id.text_user_name))
        // Robolectric records the started intent instead of running LoginActivity, so the test
        // builds that activity itself from the same intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        val form = harness.await("login form") { login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().view }
        form.findViewById<EditText>(R.id.edit_input_account).setText("0912345678")
        form.findViewById<EditText>(R.id.edit_input_password).setText("Nissan1234")
        form.findViewById<View>(R.id.card_view_login).performClick()
        // A finishing LoginActivity marks the login as done; its result code is read next.
        harness.await("logged in") { login.isFinishing }
        // The login's result code is delivered to the first activity against the same intent, with
        // no data.
        shadowOf(activity).receiveResult(started.intent, shadowOf(login).resultCode, null)
        root.setTab(RootFragment.TAB.SOCIAL)
        // Member pages live under the member's id, 912345678.
        val base = harness.server.baseUrl() + "lifeCircle/912345678/"
        harness.await("member's start page") { shadowOf(web).lastLoadedUrl == base + "home" }

        // An article on the explore tab opens its post on the life circle.
        root.setTab(RootFragment.TAB.EXPLORE)
        val explore = root.childFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        val articles: RecyclerView = FragmentExploreBinding.bind(explore.requireView()).recyclerViewArticles
        // The article list must hold exactly one item before its row 0 is bound and clicked.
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
