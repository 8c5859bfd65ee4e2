/*
 * Shows the filled-in survey list without loading anything itself: it reads the
 * GetSurveyListViewModel owned by the parent fragment, so the parent must run the list request.
 * Each response and error it observes switches between the list and the empty image. A response
 * only counts when the view model's responseStatus is 1 at the moment it arrives.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.adapter.SurveyAdapter
import com.velmevex.nissancar.databinding.FragmentSurveyFilledInBinding
import com.velmevex.nissancar.models.GetSurveyListModel
import com.velmevex.nissancar.viewmodels.GetSurveyListViewModel

/** The surveys the member has filled in: the parent SurveyFragment's list of status 1, shown as done. */
class SurveyFilledInFragment : BaseFragment() {

    private var _binding: FragmentSurveyFilledInBinding? = null
    private val binding get() = _binding!!

    override fun isNeedLogin(): Boolean = false

    /**
     * Scoped to requireParentFragment(), so this tab shares one view model instance with its
     * parent and any sibling tab, and it sees the responses they request; resolving it without a
     * parent fragment throws.
     */
    private val getSurveyListViewModel by lazy { ViewModelProvider(requireParentFragment())[GetSurveyListViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurveyFilledInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Only a response to status 1 is this tab's.
        getSurveyListViewModel.responseData.observe(viewLifecycleOwner) { model ->
            if (getSurveyListViewModel.responseStatus != 1) return@observe
            val surveys = model.result?.surveys ?: arrayListOf()
            // An empty or missing list, for example a null result, hides the list and shows
            // imageEmptyData in its place.
            binding.recyclerView.visibility = if (surveys.isEmpty()) View.GONE else View.VISIBLE
            binding.imageEmptyData.visibility = if (surveys.isEmpty()) View.VISIBLE else View.GONE
            // A filled-in survey is not opened again.
            binding.recyclerView.adapter = SurveyAdapter(surveys, true, object : SurveyAdapter.OnItemClickListener {
                override fun onItemClick(item: GetSurveyListModel.Survey, position: Int) {}
            })
        }
        // Any error from the shared view model empties this tab, whatever status the failed
        // request was for.
        getSurveyListViewModel.error.observe(viewLifecycleOwner) {
            binding.recyclerView.visibility = View.GONE
            binding.imageEmptyData.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
