/*
 * Shows the cover of a question game and starts it. The isAnswerQA flag set by instance chooses
 * which ViewModel request runs when the view is created, either the quizzes API or the suggestions
 * API. Both results arrive through the same responseNissanSuggestionsData LiveData. Its observer
 * draws the background image and keeps the result in gameData, which the start button later hands
 * to one of two question fragments. A loading indicator is shown before the request and hidden by
 * either the data observer or the error observer.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentQAGameCoverBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.NissanSuggestionsModel
import com.velmevex.nissancar.viewmodels.QAGameViewModel
import androidx.lifecycle.ViewModelProvider

class QAGameCoverFragment : BaseFragment() {

    private val isNeedLogin = true
    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    private var _binding: FragmentQAGameCoverBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Scoped to this fragment, so each new fragment instance gets its own ViewModel and runs its
     * own request.
     */
    protected val qAGameViewModel by lazy { ViewModelProvider(this).get(QAGameViewModel::class.java) }

    /**
     * Delegated through bindArgument with false as the default, and instance writes it right after
     * construction.
     */
    private var isAnswerQA: Boolean by bindArgument(this, "isAnswerQA", false)
    private var gameData: NissanSuggestionsModel.Response.AppData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQAGameCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        binding.buttonClose.setOnClickListener {
            activity.popToPrevious()
        }

        activity.showLoading()
        when(isAnswerQA) {
            true -> qAGameViewModel.runNissanQuizzesApi()
            false -> qAGameViewModel.runNissanSuggestionsApi()
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // binding is no longer valid.
        qAGameViewModel.responseNissanSuggestionsData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            Glide.with(this)
                .load(it.result?.homeImageUrl)
                .into(binding.imgBackground)
            gameData = it.result
        }
        qAGameViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.buttonStart.setOnClickListener {
            // Taps before the response has arrived, or after an error, do nothing.
            val data = gameData ?: return@setOnClickListener
            when(isAnswerQA) {
                true -> {
                    val questions = data.questions
                    // In quiz mode a null or empty question list blocks the start, while
                    // suggestions mode below passes an empty list instead.
                    if (questions.isNullOrEmpty()) return@setOnClickListener
                    activity.pushView(QAGameQuestion2Fragment.instance(
                        questions,
                        data.gameId,
                        data.originalGameSetting
                    ))
                }
                false -> {
                    activity.pushView(QAGameQuestionFragment.instance(
                        data.questions ?: ArrayList(),
                        data.gameId,
                        data.originalGameSetting
                    ))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //region -- SingleInstance --
    companion object {
        fun instance(isAnswerQA: Boolean) = QAGameCoverFragment().apply {
            this.isAnswerQA = isAnswerQA
        }
    }
    //endregion
}
