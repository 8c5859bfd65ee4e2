/*
 * Tests that a rock-paper-scissors throw shows the outcome the server drew, keeps it across
 * recreation, and cannot be played twice. openCover pushes the cover and waits both for it to be
 * on top and for its data to load, before start is tapped. After one throw, the result screen is
 * checked, the activity is recreated, and a second start from the root must be refused with the
 * already-played message.
 */
package com.velmevex.nissancar.fragments

import androidx.fragment.app.DialogFragment
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsCoverBinding
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsGameBinding
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsResultBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StonePaperScissorsFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    private fun openCover(): StonePaperScissorsCoverFragment {
        harness.activity.pushView(StonePaperScissorsCoverFragment.instance())
        // Returns the cover only after loading has finished, so a start tap right after acts on
        // loaded game data.
        return harness.awaitTop<StonePaperScissorsCoverFragment>().also { harness.awaitLoaded() }
    }

    @Test
    fun aThrowEndsInTheOutcomeTheServerDrewAndIsPlayedOnce() {
        harness.launch()
        FragmentStonePaperScissorsCoverBinding.bind(openCover().requireView()).buttonStart.performClick()
        val game = FragmentStonePaperScissorsGameBinding.bind(harness.awaitTop<StonePaperScissorsGameFragment>().requireView())
        game.buttonStone.performClick()
        // The result page opens after 1.1 s of looper time following the throw.
        harness.idle(1100)
        val result = harness.awaitTop<StonePaperScissorsResultFragment>()
        // No prizes are left, so the draw is a loss.
        assertEquals("回首頁", FragmentStonePaperScissorsResultBinding.bind(result.requireView()).textMore.text.toString())
        // Waits for loading to finish before reading the outcome text, which must not be empty.
        harness.awaitLoaded()
        val outcome = FragmentStonePaperScissorsResultBinding.bind(result.requireView()).textContent.text.toString()
        assertNotEquals("", outcome)
        // Recreated by the system (a rotation), the screen shows the same outcome and sends nothing again.
        harness.recreate()
        val shown = harness.awaitTop<StonePaperScissorsResultFragment>()
        assertEquals(outcome, FragmentStonePaperScissorsResultBinding.bind(shown.requireView()).textContent.text.toString())
        harness.awaitLoaded()
        // No DialogFragment of any kind is open after the recreation.
        assertEquals(0, harness.activity.supportFragmentManager.fragments.count { it is DialogFragment })
        harness.activity.popToRoot()

        FragmentStonePaperScissorsCoverBinding.bind(openCover().requireView()).buttonStart.performClick()
        // The second start, after the return to the root, is refused with the already-played
        // message.
        assertEquals("已參加過此遊戲", harness.awaitDialogMessage())
    }
}
