/*
 * Tests that the scratch card and the rock-paper-scissors game start only when the stub allows it,
 * and that a scratch card is played only once. openAndStart pushes the cover, waits for its data,
 * taps start and reports either nothing, when the game page opens, or the dialog's message. The
 * first test recreates the activity mid-game, scratches the whole card with synthetic touch
 * events, checks the result, and then tries to start again. The second test launches as another
 * member and disables the scratch card in the stub's seed data.
 */
package com.velmevex.nissancar.fragments

import android.os.SystemClock
import android.view.MotionEvent
import com.velmevex.nissancar.databinding.FragmentScratchCardCoverBinding
import com.velmevex.nissancar.databinding.FragmentScratchCardGameBinding
import com.velmevex.nissancar.databinding.FragmentScratchCardResultsBinding
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsCoverBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchCardFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    /** Opens the scratch card's cover, taps start once its game has loaded; the message shown, or null when the game opens. */
    private fun openAndStart(): String? {
        harness.activity.pushView(ScratchCardCoverFragment.instance())
        val cover = harness.awaitTop<ScratchCardCoverFragment>()
        harness.awaitLoaded()
        FragmentScratchCardCoverBinding.bind(cover.requireView()).buttonStart.performClick()
        harness.idle()
        // The game page is checked once, right after a single idle, with no waiting; any other
        // outcome is read as a dialog.
        return if (harness.activity.supportFragmentManager.fragments.last() is ScratchCardGameFragment) null else harness.awaitDialogMessage()
    }

    @Test
    fun scratchingTheCardShowsAndRecordsTheWinDrawnBeforePlay() {
        harness.launch()
        // A null return means the game page opened, so the member may play.
        assertEquals(null, openAndStart())
        // Recreated by the system (a rotation), the card keeps the game drawn for it.
        harness.recreate()
        val game = FragmentScratchCardGameBinding.bind(harness.awaitTop<ScratchCardGameFragment>().requireView())
        assertEquals("恭喜中獎", game.textResultTitle.text.toString())
        val card = game.scratchView
        // The loops below take their bounds from the card's size, so they wait until it has been
        // laid out.
        harness.await("card laid out") { card.width > 0 }
        val overlay = card.getChildAt(0)
        // Every event uses the same time t. Moves go along rows 20 px apart, one point every 10
        // px. For a 300 by 200 card that is 11 rows of 31 points, 341 moves between the down and
        // the up.
        val t = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        for (row in 0..card.height step 20) {
            for (x in 0..card.width step 10) {
                overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x.toFloat(), row.toFloat(), 0))
            }
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))

        val results = harness.awaitTop<ScratchCardResultsFragment>()
        assertEquals("恭喜中獎", FragmentScratchCardResultsBinding.bind(results.requireView()).textResultTitle.text.toString())
        // Waits until loading has finished, so the result has been sent before the count below.
        harness.awaitLoaded()
        // One result screen, one result sent: the card is now played.
        assertEquals(1, harness.activity.supportFragmentManager.fragments.count { it is ScratchCardResultsFragment })
        harness.activity.popToRoot()
        // Started again after the card is played, the game gives the already-played message.
        assertEquals("已參加過此遊戲", openAndStart())
    }

    @Test
    fun aGameThatIsClosedOrNotForTheMemberDoesNotStart() {
        // Launched as a different member from the default one.
        harness.launch("0987654321")
        // The stub's seed is edited after launch but before the cover loads, so the cover already
        // sees the scratch card disabled.
        val scratchCard = harness.server.seed.getAsJsonObject("appApi").getAsJsonObject("games").getAsJsonObject("nissanScratchCard")
        scratchCard.addProperty("isEnable", 0)
        assertEquals("此遊戲目前尚未開放", openAndStart())
        harness.activity.popToRoot()

        // Rock-paper-scissors is only for the other member.
        harness.activity.pushView(StonePaperScissorsCoverFragment.instance())
        val cover = harness.awaitTop<StonePaperScissorsCoverFragment>()
        harness.awaitLoaded()
        FragmentStonePaperScissorsCoverBinding.bind(cover.requireView()).buttonStart.performClick()
        // The message is read without an idle after the tap; awaitDialogMessage does the waiting.
        assertEquals("無法參加此遊戲", harness.awaitDialogMessage())
    }
}
