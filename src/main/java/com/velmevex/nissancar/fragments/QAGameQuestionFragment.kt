/*
 * Runs a quiz round that only collects answers and does not grade them. Each tap stores the chosen
 * option's id for the shown question and moves straight to the next question. showQuestion draws
 * the question at index into up to four option rows. selectedResult keeps one GameResult per
 * question position in gameResults. After the last question, the list is attached to the request,
 * which already holds the game id and setting, and the results screen is pushed.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentQAGameQuestionBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.NissanSuggestionsModel
import com.velmevex.nissancar.models.NissanSuggestionsResultModel

class QAGameQuestionFragment: BaseFragment() {

    private var _binding: FragmentQAGameQuestionBinding? = null
    private val binding: FragmentQAGameQuestionBinding get() = _binding!!

    private lateinit var activity: MainActivity

    /**
     * The question list, game id and setting come through bindArgument with these defaults and are
     * set by instance.
     */
    private var questions: ArrayList<NissanSuggestionsModel.Questions> by bindArgument(ArrayList())

    private var gameId: Int by bindArgument(0)
    private var originalGameSetting: String by bindArgument("")

    /**
     * This request goes to the results screen; its gameResult is filled only when the last
     * question is answered.
     */
    private var result = NissanSuggestionsResultModel.Request()
    /**
     * Holds one entry per question in question order, so position i holds the answer to question
     * i.
     */
    private var gameResults = arrayListOf<NissanSuggestionsResultModel.GameResult>()

    /**
     * Current question; only selectedResult moves it, always forward, and it stays on the last
     * question once reached.
     */
    private var index = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQAGameQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        result.gameId = gameId
        result.originalGameSetting = originalGameSetting

        showQuestion()

        // Each tap records the answer to the shown question; on the last one it opens the results.
        binding.layoutOptionA.setOnClickListener { selectedResult(0) }
        binding.layoutOptionB.setOnClickListener { selectedResult(1) }
        binding.layoutOptionC.setOnClickListener { selectedResult(2) }
        binding.layoutOptionD.setOnClickListener { selectedResult(3) }
    }

    private fun showQuestion() {
        // With an empty list the screen is left unfilled instead of indexing past the end.
        if (index < 0 || questions.isEmpty()) return

        val question = questions[index]

        binding.testQuestionNo.text = "Q${index + 1}"
        binding.textQuestion.text = question.questionText

        // Rows are hidden first and shown only for existing options, so questions with fewer than
        // four options hide the unused rows; options past the fourth have no row.
        binding.layoutOptionA.visibility = View.GONE
        binding.layoutOptionB.visibility = View.GONE
        binding.layoutOptionC.visibility = View.GONE
        binding.layoutOptionD.visibility = View.GONE

        question.options
            .forEachIndexed { i, option ->
                when (i) {
                    0 -> {
                        binding.layoutOptionA.visibility = View.VISIBLE
                        binding.textOptionA.text = option.optionText
                    }
                    1 -> {
                        binding.layoutOptionB.visibility = View.VISIBLE
                        binding.textOptionB.text = option.optionText
                    }
                    2 -> {
                        binding.layoutOptionC.visibility = View.VISIBLE
                        binding.textOptionC.text = option.optionText
                    }
                    3 -> {
                        binding.layoutOptionD.visibility = View.VISIBLE
                        binding.textOptionD.text = option.optionText
                    }
                }
            }
    }

    private fun selectedResult(index: Int) {
        // The local result is a single answer entry, while this.result further down is the request
        // for the whole round.
        val result = NissanSuggestionsResultModel.GameResult()
        result.questionId = questions[this.index].questionId

        val options = questions[this.index].options
        // A tap on a row with no option, or on an option without an id, returns here without
        // recording anything or advancing.
        if (index >= options.size) return

        options[index].optionId?.let {
            result.optionId = arrayListOf(it)
        } ?: return

        // Answering the last question again, after coming back from the results, replaces its
        // earlier answer instead of adding a second one.
        if (gameResults.size > this.index) gameResults[this.index] = result else gameResults.add(result)

        // With three questions, answers at index 0 and 1 fill positions 0 and 1 and show the next
        // question at once; at index 2 the list grows to three entries and the results screen
        // opens.
        if (this.index < questions.size - 1) {
            this.index++
            showQuestion()
        } else {
            this.result.gameResult = gameResults

            activity.pushView(QAGameResultsFragment.instance(this.result))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is gone.
        _binding = null
    }

    companion object {
        /**
         * A null game id becomes 0 and a null setting becomes an empty string before they are
         * stored.
         */
        fun instance(
            questions: ArrayList<NissanSuggestionsModel.Questions>,
            gameId: Int?,
            originalGameSetting: String?
        ): QAGameQuestionFragment {

            val fragment = QAGameQuestionFragment()

            fragment.questions = questions
            fragment.gameId = gameId ?: 0
            fragment.originalGameSetting = originalGameSetting ?: ""

            return fragment
        }
    }
}
