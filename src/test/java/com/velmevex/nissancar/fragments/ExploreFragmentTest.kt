package com.velmevex.nissancar.fragments

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.FragmentExploreBinding
import com.velmevex.nissancar.databinding.FragmentGeneralDetailBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    /** Taps item position of a list the way a user would, through its adapter's own view holder. */
    private fun tap(list: RecyclerView, position: Int) {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun exploreShowsItsModelsFollowsTheModelLinkAndOpensAnOffer() {
        val activity = harness.launch()
        activity.rootFragment?.setTab(RootFragment.TAB.EXPLORE)
        val explore = harness.await("explore") {
            activity.rootFragment!!.childFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        }
        val binding = FragmentExploreBinding.bind(explore.requireView())
        // Only the models marked isExplore get a tab.
        harness.await("model tabs") { binding.tabLayoutMenu.tabCount == 2 }
        val names = (0..1).map { binding.tabLayoutMenu.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_item_text).text }
        assertEquals(listOf("KICKS", "X-TRAIL"), names)

        // The model deep link names the model by its carModelId.
        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nissancare://exploremodels?modelid=xtrail")))
        harness.await("X-TRAIL selected") { binding.tabLayoutMenu.selectedTabPosition == 1 }
        assertEquals("xtrail", explore.selectedVehicle?.carModelId)

        // An offer with no outside link opens in the app, with its sign-up link as its one button.
        harness.await("offers") { binding.recyclerViewOffers.adapter?.itemCount == 2 }
        tap(binding.recyclerViewOffers, 1)
        val detail = FragmentGeneralDetailBinding.bind(harness.awaitTop<GeneralDetailFragment>().requireView())
        assertEquals("X-TRAIL 舊換新", detail.textTitle.text.toString())
        assertEquals(listOf(true, false, false), listOf(detail.buttonJoin, detail.buttonMore, detail.buttonDownlaod).map { it.isShown })
    }
}
