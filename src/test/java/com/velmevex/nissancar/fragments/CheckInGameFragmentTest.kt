/*
 * Pushes the check-in game screen onto MainActivity, which runs against the stub server. It waits
 * for the day's question and answers it with option B. It then checks that the month's count moves
 * from 0 to 1 days and that the options are hidden afterwards.
 */
package com.velmevex.nissancar.fragments

import android.view.View
import com.velmevex.nissancar.databinding.FragmentCheckInGameBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckInGameFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    @Test
    fun answeringTodaysQuestionStampsTheDayOnce() {
        harness.launch()
        harness.activity.pushView(CheckInGameFragment.instance())
        val binding = FragmentCheckInGameBinding.bind(harness.awaitTop<CheckInGameFragment>().requireView())
        harness.await("today's question") { binding.layoutOptionA.visibility == View.VISIBLE }
        assertEquals("本月已打卡：0天", binding.testCheckInCount.text.toString())

        binding.layoutOptionB.performClick()
        // The stub answers on its own threads, so the new count is polled through the harness
        // rather than asserted straight after the click.
        harness.await("the stamp") { binding.testCheckInCount.text.toString() == "本月已打卡：1天" }
        assertEquals(View.INVISIBLE, binding.layoutOptionA.visibility)
    }
}
