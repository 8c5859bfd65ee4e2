/*
 * Shows the FAQ in three linked levels. One misc/getFAQ call fills the category spinner. Picking a
 * category refills the subcategory spinner with that category's subcategories, and picking a
 * subcategory puts a new FAQAdapter over its items into the list. onViewCreated attaches every
 * observer and spinner listener before it shows the loading overlay and calls runApi, and both the
 * success and the error observer hide that overlay again. The two select buttons only open the
 * matching spinner's drop-down, so every choice reaches the code through the spinner listeners.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.FAQAdapter
import com.velmevex.nissancar.databinding.FragmentFaqBinding
import com.velmevex.nissancar.models.GetFAQModel
import com.velmevex.nissancar.viewmodels.GetFAQViewModel

/** Questions and answers (misc/getFAQ), chosen by category and subcategory. */
class FAQFragment : BaseFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentFaqBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Lazy, so the ViewModel is looked up on first use; it is scoped to this fragment and outlives
     * configuration changes.
     */
    private val getFAQViewModel by lazy { ViewModelProvider(this)[GetFAQViewModel::class.java] }

    companion object {
        fun instance(): FAQFragment = FAQFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("常見問題", TAG)
        binding.textToolbarTitle.text = "常見問題"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        // performClick opens the spinner's own drop-down, so this button is just a visible handle
        // for it.
        binding.buttonSelectType.setOnClickListener { binding.spinnerCategory.performClick() }
        binding.buttonSelectSort.setOnClickListener { binding.spinnerSubCategory.performClick() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        getFAQViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or null faqs gives an empty spinner rather than an error. When the
            // list has items, the spinner selects the first one and reports it to the category
            // listener, so the subcategories and the list fill without a tap.
            val adapter = ArrayAdapter(activity, R.layout.spinner_item_general_14sp, response.result?.faqs ?: arrayListOf())
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCategory.adapter = adapter
        }
        getFAQViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Safe cast: a null parent or an item of another type gives null, which falls
                // through to an empty subcategory list.
                val category = parent?.getItemAtPosition(position) as? GetFAQModel.Category
                val adapter = ArrayAdapter(activity, R.layout.spinner_item_general_14sp, category?.subCategories ?: arrayListOf())
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerSubCategory.adapter = adapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.spinnerSubCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val subCategory = parent?.getItemAtPosition(position) as? GetFAQModel.SubCategory
                // Each pick builds a fresh adapter instead of updating the old one; a subcategory
                // with no items leaves the list blank.
                binding.recyclerView.adapter = FAQAdapter(subCategory?.items ?: arrayListOf())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Started last, after the observers and listeners are in place, so the category adapter
        // set by the reply already has its listener attached.
        activity.showLoading()
        getFAQViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old view tree can be collected while the fragment itself may
        // stay on the back stack.
        _binding = null
    }
}
