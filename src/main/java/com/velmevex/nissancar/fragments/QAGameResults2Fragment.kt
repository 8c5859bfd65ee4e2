/*
 * Shows the result screen of the Q&A game. The correct-answer count comes straight from the
 * request passed in, while the description and a follow-up link come from a call that
 * QAGameViewModel makes with that request. onViewCreated shows the activity's loading indicator
 * and starts the call, and the result or error observer hides it again. The link is kept in a
 * field for the More button.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentQAGameResults2Binding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.NissanSuggestionsResultModel
import com.velmevex.nissancar.viewmodels.QAGameViewModel

class QAGameResults2Fragment: BaseFragment() {

    companion object {
        /**
         * Factory: sets the request through the argument-bound property before the fragment is
         * shown.
         */
        fun instance(result: NissanSuggestionsResultModel.Request) = QAGameResults2Fragment().also {
            it.result = result
        }
    }

    private var _binding: FragmentQAGameResults2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var mainActivity: MainActivity

    /**
     * Scoped to this fragment, so the view model outlives recreation of the view but not the
     * fragment itself.
     */
    protected val qAGameViewModel by lazy { ViewModelProvider(this)[QAGameViewModel::class.java] }

    private var result: NissanSuggestionsResultModel.Request by bindArgument(NissanSuggestionsResultModel.Request())

    private var link: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQAGameResults2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = requireActivity() as MainActivity

        binding.buttonClose.setOnClickListener {
            mainActivity.popToRoot()
        }

        mainActivity.showLoading()

        val result = result
        binding.testResultCount.text = result.correctCount.toString()

        qAGameViewModel.runNissanQuizzesResultApi(result)
        qAGameViewModel.responseNissanSuggestionsResultData.observe(viewLifecycleOwner, Observer {
            mainActivity.hideLoading()
            // With null-safe reads, a response whose result is null sets the texts to null, which
            // leaves them empty.
            binding.textResultContent.text = it.result?.resultDesc
            binding.textMore.text = it.result?.linkDesc
            link = it.result?.link
        })
        qAGameViewModel.error.observe(viewLifecycleOwner, Observer {
            mainActivity.hideLoading()
            showErrorDialog(it)
        })

        binding.buttonMore.setOnClickListener {
            // Until a response arrives, link is null, so an empty string is passed instead.
            openBrowser(link ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment object
        // stays alive.
        _binding = null
    }

}
