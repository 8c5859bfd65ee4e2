/*
 * Lists recall news and opens an item's page when it is tapped. Each time the view is created, it
 * shows the loading view and runs GetRecallNewsViewModel once. The response hides the loading view
 * and builds a fresh adapter, and the error hides it and shows the error dialog. After the list is
 * built, the item whose sNo as text equals the id from instance(id) is opened straight away. Row
 * taps and this opening both go through open.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.RepairCallMessageAdapter
import com.velmevex.nissancar.databinding.FragmentRepairCallMessageBinding
import com.velmevex.nissancar.models.GetRecallNewsModel
import com.velmevex.nissancar.viewmodels.GetRecallNewsViewModel

/**
 * Recall news (misc/getRecallNews); an item opens its page.
 * instance(id) opens the item with that id once the list has loaded (deep link).
 */
class RepairCallMessageFragment : BaseFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentRepairCallMessageBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * "" means there is no item to open after loading.
     */
    private var id = ""
    private val viewModel by lazy { ViewModelProvider(this)[GetRecallNewsViewModel::class.java] }

    companion object {
        /**
         * The id is kept in a plain field, not in the arguments.
         */
        fun instance(id: String): RepairCallMessageFragment = RepairCallMessageFragment().apply { this.id = id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRepairCallMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("召修訊息", TAG)
        binding.textToolbarTitle.text = "召修訊息"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or null news list gives an empty list, which is copied into a new
            // ArrayList for the adapter.
            val items = ArrayList(response.result?.news ?: arrayListOf())
            binding.recyclerView.adapter = RepairCallMessageAdapter(items, object : RepairCallMessageAdapter.OnItemClickListener {
                override fun onItemClick(item: GetRecallNewsModel.New, position: Int) = open(item)
            })
            // Opened once; a later reload does not open it again.
            items.firstOrNull { "${it.sNo}" == id }?.let { open(it) }
            // Cleared even when nothing matched, so an id missing from the first load is dropped.
            id = ""
        }
        viewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        // The observers are registered before the request is sent.
        activity.showLoading()
        viewModel.runApi()
    }

    /** An item with an outside page opens that page, else its own content. */
    private fun open(item: GetRecallNewsModel.New) {
        // Both null and "" count as having no outside page, so the item's HTML content is shown
        // instead; a null title or content becomes "".
        if (!item.extUrl.isNullOrEmpty()) {
            activity.pushView(WebViewFragment.instance(item.title ?: "", item.extUrl ?: ""))
        } else {
            activity.pushView(WebViewFragment.instance(item.title ?: "", htmlContent = item.content ?: "", type = WebViewFragment.TYPE.HTML))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
