/*
 * Shows the result screen of the Q&A game, filled entirely from a call that QAGameViewModel makes
 * with the request passed to the factory: image, title, description and a follow-up link.
 * onViewCreated shows the activity's loading indicator and starts the call. It then observes the
 * view model's result and error streams, and either one hides the indicator. The link is held in a
 * field for the More button, and Close pops back to the root screen.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentQAGameResultsBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.NissanSuggestionsResultModel
import com.velmevex.nissancar.viewmodels.QAGameViewModel

class QAGameResultsFragment: BaseFragment() {

    companion object {
        /**
         * Factory: sets the request through the argument-bound property before the fragment is
         * shown.
         */
        fun instance(result: NissanSuggestionsResultModel.Request) = QAGameResultsFragment().also {
            it.result = result
        }
    }

    private var _binding: FragmentQAGameResultsBinding? = null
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
        _binding = FragmentQAGameResultsBinding.inflate(inflater, container, false)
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

        qAGameViewModel.runNissanSuggestionsResultApi(result)
        qAGameViewModel.responseNissanSuggestionsResultData.observe(viewLifecycleOwner, Observer {
            mainActivity.hideLoading()
            // Glide.with(this) ties the image request to this fragment's lifecycle, so the load is
            // paused and cleared with it. A null imageUrl leaves no image loaded.
            Glide.with(this).load(it.result?.imageUrl).into(binding.imgResult)
            // With null-safe reads, a response whose result is null sets these texts to null,
            // which leaves them empty.
            binding.testResult.text = it.result?.resultTitle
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
