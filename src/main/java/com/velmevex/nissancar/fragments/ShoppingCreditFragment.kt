/*
 * Shows the signed-in user's shopping credit. On view creation it registers observers on a
 * GetPurchaseDiscountViewModel and then triggers its request. Each response fills both a total
 * text and a ShoppingCreditAdapter list, and a failed request replaces the total with "--". The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ShoppingCreditAdapter
import com.velmevex.nissancar.databinding.FragmentShoppingCreditBinding
import com.velmevex.nissancar.viewmodels.GetPurchaseDiscountViewModel

/**
 * 購物金
 *
 */
class ShoppingCreditFragment : BaseFragment() {

    companion object {
        fun instance() = ShoppingCreditFragment()
    }

    /**
     * Needed to login
     */
    override fun isNeedLogin(): Boolean = true

    /**
     * ViewBinding
     */
    private var _binding: FragmentShoppingCreditBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding: FragmentShoppingCreditBinding
        get() = _binding!!

    /**
     * Activity
     */
    private lateinit var activity: MainActivity

    /**
     * ViewModel
     */
    protected val getPurchaseDiscountViewModel: GetPurchaseDiscountViewModel by lazy {
        ViewModelProvider(this).get(GetPurchaseDiscountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShoppingCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("購物金", TAG)

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 購物金列表
        getPurchaseDiscountViewModel.getResponseData().observe(viewLifecycleOwner) {
            // A null list still enters this block: the total falls back to "0" and the adapter
            // gets an empty list. Null amounts count as 0, and a negative sum also shows "0". For
            // example, amounts 100, null and 50 show "150", while 20 and -50 show "0".
            it.result?.purchaseDiscounts.let { list ->
                binding.textUserShoppingGold.text =
                    list?.sumOf { discountItem ->
                        discountItem.amount ?: 0
                    }?.takeIf { it >= 0 }?.toString() ?: "0"

                binding.recyclerView.adapter = ShoppingCreditAdapter(list ?: listOf())
            }
        }

        // 錯誤訊息
        getPurchaseDiscountViewModel.getError().observe(viewLifecycleOwner) {
            binding.textUserShoppingGold.text = "--"
        }
        getPurchaseDiscountViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view can be destroyed while the fragment lives on; any later binding
        // access would throw.
        _binding = null
    }
}
