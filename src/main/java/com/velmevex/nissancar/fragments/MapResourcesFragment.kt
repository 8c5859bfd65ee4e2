/*
 * Lists map-update news items and opens the chosen one in a WebViewFragment. The list is loaded
 * once per view creation: loading is shown, runApi is called, and either observer hides it again.
 * The success observer rebuilds the adapter every time, then opens the item whose sNo matches id.
 * Clearing id afterwards ties that automatic open to the first load only. open() picks between an
 * outside URL and the item's own HTML content.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MapResourcesAdapter
import com.velmevex.nissancar.databinding.FragmentMapResourcesBinding
import com.velmevex.nissancar.models.GetUpdateNewsModel
import com.velmevex.nissancar.viewmodels.GetUpdateNewsViewModel

/**
 * Map updates (misc/getUpdateNews); an item opens its page.
 * instance(id) opens the item with that id once the list has loaded (deep link).
 */
class MapResourcesFragment : BaseFragment() {

    override fun isNeedLogin() = false

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentMapResourcesBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * The sNo (as text) of the item to open once the list arrives; empty means nothing is opened
     * automatically.
     */
    private var id = ""
    private val viewModel by lazy { ViewModelProvider(this)[GetUpdateNewsViewModel::class.java] }

    companion object {
        /**
         * Only this factory sets id, so a fragment built with the plain constructor never opens an
         * item on its own.
         */
        fun instance(id: String): MapResourcesFragment = MapResourcesFragment().apply { this.id = id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMapResourcesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("圖資更新", TAG)
        binding.textToolbarTitle.text = "圖資更新"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or null news gives an empty list, so the adapter is still set and
            // shows nothing.
            val items = ArrayList(response.result?.news ?: arrayListOf())
            binding.recyclerView.adapter = MapResourcesAdapter(items, object : MapResourcesAdapter.OnItemClickListener {
                override fun onItemClick(item: GetUpdateNewsModel.New, position: Int) = open(item)
            })
            // Opened once; a later reload does not open it again.
            items.firstOrNull { "${it.sNo}" == id }?.let { open(it) }
            // The match compares the sNo's string form with id, so sNo 12 matches id "12"; when
            // nothing matches, nothing opens but id is still cleared.
            id = ""
        }
        viewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        // Loading is shown before the call, and each observer above hides it, whichever way the
        // call ends.
        activity.showLoading()
        viewModel.runApi()
    }

    /** An item with an outside page opens that page, else its own content. */
    private fun open(item: GetUpdateNewsModel.New) {
        // A null or empty extUrl falls through to the HTML branch; a null title becomes an empty
        // string in both branches.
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
