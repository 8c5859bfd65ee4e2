/*
 * Loads the orders for app.carSelected through one view model and sends the member's answers
 * through another, both scoped to this fragment. On every list response the adapter is rebuilt,
 * with callbacks that either reply or push a WebViewFragment for the order's file or contract. A
 * successful reply shows a message and calls load again. Loading runs on resume and on a plate
 * change, only while the fragment is not hidden.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.WarrantyProgressOnlineAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyProgressOnlineBinding
import com.velmevex.nissancar.models.AgreeBookingRepairOrderModel
import com.velmevex.nissancar.models.GetMemberBookingRepairOrderModel
import com.velmevex.nissancar.viewmodels.AgreeBookingRepairOrderViewModel
import com.velmevex.nissancar.viewmodels.GetMemberBookingRepairOrderViewModel

/**
 * The selected car's online repair orders. The member ticks what they agree to and answers each order; the
 * answer is sent with the status the row computed (1 all agreed, 2 the work content only, 3 not agreed).
 */
class WarrantyProgressOnlineFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyProgressOnlineBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * Both view models are owned by this fragment, so they outlive the view; their observers are
     * tied to viewLifecycleOwner and are added again in each onViewCreated.
     */
    private val getMemberBookingRepairOrderViewModel by lazy { ViewModelProvider(this)[GetMemberBookingRepairOrderViewModel::class.java] }
    private val agreeBookingRepairOrderViewModel by lazy { ViewModelProvider(this)[AgreeBookingRepairOrderViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWarrantyProgressOnlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("線上維修單", TAG)

        getMemberBookingRepairOrderViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            val orders = response.result?.repairOrders ?: ArrayList()
            // An empty list, including a missing result, shows layoutEmpty; the recycler still
            // gets an adapter, with no rows.
            binding.layoutEmpty.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.adapter = WarrantyProgressOnlineAdapter(orders, object : WarrantyProgressOnlineAdapter.OnItemClickListener {
                override fun onAgreeClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int, status: Int) {
                    reply(item, status)
                }

                override fun onNotAgreeClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int) {
                    // 3 is the not-agreed status; the agree button passes the status that the row
                    // worked out.
                    reply(item, 3)
                }

                override fun onFileRepairClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int) {
                    activity.pushView(WebViewFragment.instance("維修單", item.fileUrl ?: ""))
                }

                override fun onFileContractClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int) {
                    activity.pushView(WebViewFragment.instance("維修合約", item.contractPdfUrl ?: ""))
                }
            })
        }
        getMemberBookingRepairOrderViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        agreeBookingRepairOrderViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showMessageDialog("訊息", "已送出您的回覆")
            // Fetches the orders again for app.carSelected as it is now, once the reply is
            // accepted.
            load()
        }
        agreeBookingRepairOrderViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    private fun reply(item: GetMemberBookingRepairOrderModel.RepairOrder, status: Int) {
        activity.showLoading()
        agreeBookingRepairOrderViewModel.runApi(AgreeBookingRepairOrderModel.Request().apply {
            dealerCode = item.dealer
            deptCode = item.branch
            regoNo = app.carSelected?.plateNo
            idNo = app.user_2?.securityId
            roNo = item.orderNo
            // replyStatus is sent as a string and contractReplyStatus as an Int; for example,
            // status 2 sends "2", plus 2 for the contract when hasRepairContract is "Y", and null
            // otherwise.
            replyStatus = status.toString()
            contractReplyStatus = if (item.hasRepairContract == "Y") status else null
        })
    }

    private fun load() {
        // With no selected car or an empty plate, no request is sent and the current list stays as
        // it is.
        if (app.carSelected?.plateNo.isNullOrEmpty()) return
        activity.showLoading()
        getMemberBookingRepairOrderViewModel.runApi(app.carSelected?.plateNo.toString())
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only the first, picks up orders that were answered or
        // changed while another screen was in front.
        if (!isHidden) load()
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        // WarrantyProgressFragment calls this directly after it has already stored the new car, so
        // load reads the new plate.
        if (data.eventType == AppNotifierData.TYPE.CHANGE_PLATE_NO && !isHidden) load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
