/*
 * Robolectric tests for two quiz games run through ExploreGamesHarness: a car recommendation quiz
 * reached from the Explore tab, and a knowledge quiz pushed directly with
 * QAGameCoverFragment.instance(true). Each test launches the activity, taps start on the cover
 * through the start helper, answers by clicking option layouts, and then polls the results screen
 * until its text is filled in. The harness is stopped after every test.
 */
package com.velmevex.nissancar.fragments

import com.velmevex.nissancar.databinding.FragmentExploreBinding
import com.velmevex.nissancar.databinding.FragmentQAGameCoverBinding
import com.velmevex.nissancar.databinding.FragmentQAGameQuestion2Binding
import com.velmevex.nissancar.databinding.FragmentQAGameQuestionBinding
import com.velmevex.nissancar.databinding.FragmentQAGameResults2Binding
import com.velmevex.nissancar.databinding.FragmentQAGameResultsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QAGameFragmentTest {
    private val harness = ExploreGamesHarness()

    @After
    fun stop() = harness.stop()

    /** Taps start until the questions (loaded by the cover) open. */
    private inline fun <reified T : BaseFragment> start(cover: QAGameCoverFragment): T {
        val start = FragmentQAGameCoverBinding.bind(cover.requireView()).buttonStart
        // The cover loads its questions asynchronously, so start is tapped again on every poll.
        // Each round idles, then casts the activity's last fragment to T; as? gives null until the
        // question page is on top, and reified is what lets that cast check T.
        return harness.await("questions") { start.performClick(); harness.idle(); harness.activity.supportFragmentManager.fragments.last() as? T }
    }

    @Test
    fun theCarQuizFromExploreRecommendsTheCarOfTheAnswers() {
        val activity = harness.launch()
        activity.rootFragment?.setTab(RootFragment.TAB.EXPLORE)
        // The Explore page is looked up among the root fragment's child fragments once the tab has
        // been switched.
        val explore = harness.await("explore") {
            activity.rootFragment!!.childFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        }
        val functions = FragmentExploreBinding.bind(explore.requireView()).recyclerViewFunctions
        // The functions list is read once it has rows, and its row 0 is the 車款推薦 entry opened
        // below.
        harness.await("車款推薦") { functions.adapter?.itemCount!! > 0 }
        // Row 0 is created and bound by hand and then clicked, as in tapRow of
        // LocationsContentTest.
        val holder = functions.adapter!!.createViewHolder(functions, 0)
        functions.adapter!!.bindViewHolder(holder, 0)
        holder.itemView.performClick()

        val questions = FragmentQAGameQuestionBinding.bind(start<QAGameQuestionFragment>(harness.awaitTop()).requireView())
        assertEquals("通常幾個人坐車？", questions.textQuestion.text.toString())
        questions.layoutOptionA.performClick() // 1-2 人: Kicks
        questions.layoutOptionB.performClick() // 空間: X-Trail
        val results = FragmentQAGameResultsBinding.bind(harness.awaitTop<QAGameResultsFragment>().requireView())
        // ifEmpty turns empty text into null, so the wait lasts until the result text has been
        // set.
        harness.await("result") { results.testResult.text.toString().ifEmpty { null } }
        assertEquals("Kicks", results.testResult.text.toString())
    }

    @Test
    fun theKnowledgeQuizResultFollowsTheCountOfRightAnswers() {
        val activity = harness.launch()
        activity.pushView(QAGameCoverFragment.instance(true))
        val questions = FragmentQAGameQuestion2Binding.bind(start<QAGameQuestion2Fragment>(harness.awaitTop()).requireView())
        questions.layoutOptionA.performClick() // right
        // Lets 1.1 s of looper time pass between the two answers, so the second tap lands on the
        // next question.
        harness.idle(1100)
        questions.layoutOptionA.performClick() // right
        val results = FragmentQAGameResults2Binding.bind(harness.awaitTop<QAGameResults2Fragment>().requireView())
        // Two right answers give the count 2 and the all-correct message.
        assertEquals("2", results.testResultCount.text.toString())
        harness.await("result") { results.textResultContent.text.toString().ifEmpty { null } }
        assertEquals("全部答對！", results.textResultContent.text.toString())
    }
}
