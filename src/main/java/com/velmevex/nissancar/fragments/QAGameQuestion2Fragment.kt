/*
 * Runs a graded quiz round. Each question is shown with up to four option rows, and a tap is
 * checked against the option flagged as the answer, with the score kept as a plain count. The tap
 * handlers call selectedResult, which marks the chosen row with a correct or wrong icon and, for a
 * wrong pick, also marks the right row. It then waits one second in a coroutine and calls
 * showQuestion for the next item. The isSelectedAnswer flag is shared between them, so only the
 * first tap on each question counts until showQuestion clears it. After the last question the
 * count is written into the request, and the results screen is pushed.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentQAGameQuestion2Binding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.NissanSuggestionsModel
import com.velmevex.nissancar.models.NissanSuggestionsResultModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QAGameQuestion2Fragment: BaseFragment() {

    private var _binding: FragmentQAGameQuestion2Binding? = null
    /**
     * Usable only between onCreateView and onDestroyView, because the backing field is set in the
     * first and cleared in the second; reading it outside that window throws.
     */
    private val binding: FragmentQAGameQuestion2Binding get() = _binding!!

    private lateinit var activity: MainActivity

    /**
     * The question list, game id and setting are read through bindArgument with these defaults,
     * and instance fills them before the fragment is shown.
     */
    private var questions: ArrayList<NissanSuggestionsModel.Questions> by bindArgument(ArrayList())

    private var gameId: Int by bindArgument(0)
    private var originalGameSetting: String by bindArgument("")

    /**
     * This request goes to the results screen: game id and setting are copied in at view creation,
     * and correctCount only after the last answer.
     */
    private var result = NissanSuggestionsResultModel.Request()
    /**
     * Locks the option rows after the first tap on a question, so a second tap during the
     * one-second pause cannot grade the question twice or skip one.
     */
    private var isSelectedAnswer = false

    /**
     * Number of questions answered correctly so far, which is the only score this round keeps.
     */
    private var gameResults = 0

    /**
     * Position of the question on screen; selectedResult advances it before the delayed
     * showQuestion reads it.
     */
    private var index = 0
    private var countdownJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQAGameQuestion2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        result.gameId = gameId
        result.originalGameSetting = originalGameSetting

        showQuestion()

        binding.layoutOptionA.setOnClickListener {
            // Each row passes its fixed position, 0 to 3, which matches the order in which
            // showQuestion fills the rows.
            if (isSelectedAnswer) return@setOnClickListener
            isSelectedAnswer = true
            selectedResult(0)
        }
        binding.layoutOptionB.setOnClickListener {
            if (isSelectedAnswer) return@setOnClickListener
            isSelectedAnswer = true
            selectedResult(1)
        }
        binding.layoutOptionC.setOnClickListener {
            if (isSelectedAnswer) return@setOnClickListener
            isSelectedAnswer = true
            selectedResult(2)
        }
        binding.layoutOptionD.setOnClickListener {
            if (isSelectedAnswer) return@setOnClickListener
            isSelectedAnswer = true
            selectedResult(3)
        }
    }

    private fun showQuestion() {
        // Unlocks taps for the new question, undoing the lock set by the previous answer.
        isSelectedAnswer = false
        val question = questions[index]

        binding.testQuestionNo.text = "Q${index + 1}"
        binding.textQuestion.text = question.questionText

        // Clears the icons left over from the previous answer before the rows are reused.
        binding.imgAnswerA.setImageDrawable(null)
        binding.imgAnswerB.setImageDrawable(null)
        binding.imgAnswerC.setImageDrawable(null)
        binding.imgAnswerD.setImageDrawable(null)

        // All rows start hidden, and only rows with a matching option are shown again: a question
        // with two options shows rows A and B, and options past the fourth have no row.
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

    /**
     * The parameter index is the tapped row, while this.index is the current question.
     */
    private fun selectedResult(index: Int) {
        val options = questions[this.index].options
        // A tap on a row with no option behind it clears the lock, so another row can still be
        // picked.
        if (index >= options.size) {
            isSelectedAnswer = false
            return
        }

        if (options[index].isAnswer == true) {
            //Yes. You are correct！
            gameResults++
            when (index) {
                0 -> binding.imgAnswerA.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                1 -> binding.imgAnswerB.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                2 -> binding.imgAnswerC.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                3 -> binding.imgAnswerD.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
            }

        } else {
            //NO. The correct answer is…
            when (index) {
                0 -> binding.imgAnswerA.setImageDrawable(resources.getDrawable(R.drawable.icnwrong, null))
                1 -> binding.imgAnswerB.setImageDrawable(resources.getDrawable(R.drawable.icnwrong, null))
                2 -> binding.imgAnswerC.setImageDrawable(resources.getDrawable(R.drawable.icnwrong, null))
                3 -> binding.imgAnswerD.setImageDrawable(resources.getDrawable(R.drawable.icnwrong, null))
            }

            // Finds the first option flagged as the answer so its row can be marked too; if no
            // option is flagged the result is -1, and no row gets the correct icon.
            val answerIndex = options.indexOfFirst { it.isAnswer == true }

            when (answerIndex) {
                0 -> binding.imgAnswerA.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                1 -> binding.imgAnswerB.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                2 -> binding.imgAnswerC.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
                3 -> binding.imgAnswerD.setImageDrawable(resources.getDrawable(R.drawable.icncorrect, null))
            }
        }

        // With three questions, answers at index 0 or 1 move on to the next question after 1000
        // ms, while the answer at index 2 fails this check and ends the round.
        if (this.index < questions.size - 1) {
            this.index++
            countdownJob = lifecycleScope.launch {
                delay(1000)
                showQuestion()
            }
        } else {
            // The lock stays set on this path, so the final question takes no more taps before the
            // results screen appears.
            result.correctCount = gameResults
            activity.pushView(QAGameResults2Fragment.instance(result))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is gone.
        _binding = null
    }

    companion object {
        /**
         * Builds the fragment with its questions; a null game id becomes 0 and a null setting
         * becomes an empty string.
         */
        fun instance(
            questions: ArrayList<NissanSuggestionsModel.Questions>,
            gameId: Int?,
            originalGameSetting: String?
        ): QAGameQuestion2Fragment {

            val fragment = QAGameQuestion2Fragment()

            fragment.questions = questions
            fragment.gameId = gameId ?: 0
            fragment.originalGameSetting = originalGameSetting ?: ""

            return fragment
        }
    }
}
