/*
 * Lists the user's received coupons on one tab of the coupon pager. Each load shows the activity's
 * loading indicator and calls runApi on a GetOneIdCouponsViewModel scoped to this fragment. The
 * LiveData observers set up in onViewCreated hide the indicator and then either rebuild the list
 * from projectCoupons or show an error dialog. A load is started on each onResume and on each
 * onPageSelected, and a button pushes GetCouponFragment onto the activity.
 */
package com.velmevex.nissancar.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.CouponReceivedAdapter
import com.velmevex.nissancar.databinding.FragmentCouponReceivedBinding
import com.velmevex.nissancar.viewmodels.GetOneIdCouponsViewModel

class CouponReceivedFragment: BaseTabFragment() {

    companion object {
        fun instance(): CouponReceivedFragment {
            return CouponReceivedFragment()
        }
    }

    override fun isNeedLogin(): Boolean {
        return needLogin
    }

    private var _binding: FragmentCouponReceivedBinding? = null
    private val binding get() = _binding!!

    private lateinit var mainActivity: MainActivity

    private val needLogin = true

    /**
     * Scoping the ViewModel to this fragment lets its LiveData outlive view recreation, but not
     * the fragment itself.
     */
    protected val getOneIdCouponsViewModel: GetOneIdCouponsViewModel by lazy {
        ViewModelProvider(this)[GetOneIdCouponsViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned before any view exists, so load() can use it even if it is called before
        // onViewCreated.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponReceivedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity

        // 领取优惠券按钮
        binding.buttonReceive.setOnClickListener {
            val fragment = GetCouponFragment.instance("")
            mainActivity.pushView(fragment)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observers are tied to viewLifecycleOwner, so they stop once onDestroyView clears the
        // binding they write to.
        getOneIdCouponsViewModel.responseData.observe(viewLifecycleOwner, { response ->
            mainActivity.hideLoading()

            // A null result or a null list becomes an empty list, so the list shows no rows
            // instead of failing.
            val coupons = response.result?.projectCoupons ?: arrayListOf()

            // A new adapter is created on every response, replacing the previous list as a whole.
            binding.recyclerView.adapter = CouponReceivedAdapter(coupons, requireContext())

        })
        getOneIdCouponsViewModel.error.observe(viewLifecycleOwner, { response ->
            mainActivity.hideLoading()
            showErrorDialog(response)
        })

    }

    override fun onPageSelected() {
        super.onPageSelected()
        load()
    }

    /**
     * showLoading here is matched by hideLoading in both the success observer and the error
     * observer.
     */
    private fun load() {
        mainActivity.showLoading()
        getOneIdCouponsViewModel.runApi()
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
