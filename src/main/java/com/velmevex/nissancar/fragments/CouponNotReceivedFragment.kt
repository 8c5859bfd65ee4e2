/*
 * One tab page listing the coupon projects the member can still claim. A list view model fetches
 * the projects, and a claim view model claims one by project id. load shows the loading indicator
 * and fetches. It runs on every resume and whenever this page becomes the selected tab, so the
 * list can be fetched more than once. A successful claim shows a message and calls load, so the
 * row's mark and button update. Every response and error handler hides the loading indicator that
 * load or claim showed.
 */
package com.velmevex.nissancar.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentCouponNotReceivedBinding
import com.velmevex.nissancar.databinding.ItemCouponNotReceivedBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetClaimableOneidCouponsModel
import com.velmevex.nissancar.viewmodels.ClaimCouponViewModel
import com.velmevex.nissancar.viewmodels.GetClaimableOneidCouponsViewModel

/**
 * 未領取: the coupon projects the member may claim; "立即領取" claims one, and the list reloads.
 */
class CouponNotReceivedFragment : BaseTabFragment() {

    /**
     * The coupon tab requires a logged-in member.
     */
    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentCouponNotReceivedBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onAttach, so it is ready before the view exists and before onResume or onPageSelected
     * call load.
     */
    private lateinit var mainActivity: MainActivity

    /**
     * Fetches the claimable project list; lazily created and scoped to this fragment.
     */
    protected val getClaimableOneidCouponsViewModel: GetClaimableOneidCouponsViewModel by lazy {
        ViewModelProvider(this)[GetClaimableOneidCouponsViewModel::class.java]
    }

    /**
     * Claims one project; its success triggers a reload of the list.
     */
    protected val claimCouponViewModel: ClaimCouponViewModel by lazy {
        ViewModelProvider(this)[ClaimCouponViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCouponNotReceivedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the get-coupon screen with an empty argument.
        binding.buttonReceive.setOnClickListener { mainActivity.pushView(GetCouponFragment.instance("")) }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        getClaimableOneidCouponsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()
            // A null result or list gives an empty adapter.
            binding.recyclerView.adapter = ClaimableAdapter(response.result?.claimableCouponList ?: arrayListOf())
        }
        getClaimableOneidCouponsViewModel.error.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()
            showErrorDialog(response)
        }

        // The claim response body is not read; success only shows the message and reloads.
        claimCouponViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showMessageDialog("優惠券領取成功", "")
            load()
        }
        claimCouponViewModel.error.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()
            showErrorDialog(response)
        }
    }

    /**
     * Refreshes whenever the pager selects this page.
     */
    override fun onPageSelected() {
        super.onPageSelected()
        load()
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        mainActivity.showLoading()
        getClaimableOneidCouponsViewModel.runApi()
    }

    /**
     * A null projectName is logged as "", and a null projectId is sent as "".
     */
    private fun claim(project: GetClaimableOneidCouponsModel.ClaimableCouponList) {
        mainActivity.firebaseAnalyticsEvent("優惠券-立即領取", project.projectName ?: "")
        mainActivity.showLoading()
        claimCouponViewModel.runApi(project.projectId ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class ClaimableAdapter(private val items: ArrayList<GetClaimableOneidCouponsModel.ClaimableCouponList>) :
        RecyclerView.Adapter<ClaimableAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemCouponNotReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            // The validity dates come only from the project's first coupon.
            val coupon = item.coupons.firstOrNull()
            holder.binding.textTitle.text = item.projectName
            holder.binding.textUsedDate.text =
                "使用期限：${coupon?.startDate?.safeSubstring(0, 10)} ~ ${coupon?.endDate?.safeSubstring(0, 10)}"
            // The order decides the mark: a project that is both claimed and sold out shows "已領取".
            // A null remainAmt shows 0 remaining.
            holder.binding.textMark.text = when {
                item.IsClaimed == true -> "已領取"
                item.IsSoldOut == true -> "已領完"
                else -> "剩餘${item.remainAmt ?: 0}張"
            }
            // Only a project that is neither claimed nor sold out can be claimed.
            val claimable = item.IsClaimed != true && item.IsSoldOut != true
            // Unclaimable rows are dimmed to 0.4 but still get a listener.
            holder.binding.layoutGetItNow.alpha = if (claimable) 1f else 0.4f
            // claimable is captured per bind, so a recycled holder checks the state of the row it
            // now shows.
            holder.binding.layoutGetItNow.setOnClickListener { if (claimable) claim(item) }
        }

        override fun getItemCount() = items.size

        inner class ItemViewHolder(val binding: ItemCouponNotReceivedBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
