/*
 * Shows the first showcase-booking status record for the selected car's plate number in a card, or
 * an empty layout when there is none. The record also fills in a number field and makes the phone
 * and address texts clickable. Resuming while visible, or a plate-change notification, shows the
 * loading indicator and starts a fetch for the plate. The observers registered in onViewCreated
 * hide the indicator, then fill the card or show an error dialog.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyProgressMetalBinding
import com.velmevex.nissancar.models.GetMemberBookingShowcaseStatusModel
import com.velmevex.nissancar.viewmodels.GetMemberBookingShowcaseStatusViewModel

class WarrantyProgressMetalFragment : BaseFragment() {
    companion object {
        fun instance() = WarrantyProgressMetalFragment()
    }

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyProgressMetalBinding? = null
    private lateinit var activity: MainActivity

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive each view; the observers
     * below are registered again for every new view.
     */
    protected val getMemberBookingShowcaseStatusViewModel: GetMemberBookingShowcaseStatusViewModel by lazy { ViewModelProvider(this).get(GetMemberBookingShowcaseStatusViewModel::class.java) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentWarrantyProgressMetalBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("保修進度-版噴進度", TAG)
        // Bound to viewLifecycleOwner, so it never runs after the binding is cleared. The card is
        // hidden and the empty layout shown first, so a null result or an empty list leaves only
        // the empty layout; otherwise only record 0 is shown.
        getMemberBookingShowcaseStatusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            binding.cardView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            response.result?.let {
                if(!it.records.isNullOrEmpty()){
                    it.records!![0].apply {
                        binding.textAddress.text = address
                        binding.textProgress.text = statusRo
                        // A null part counts as empty, so timePromised "A" with timePromisedDay
                        // null shows "A", and both null gives an empty text.
                        binding.textPromisedTime.text = (timePromised?:"") + (timePromisedDay?:"")
                        binding.textAdvisor.text = svcAdvisor
                        binding.textDept.text = dept
                        binding.textPhone.text = deptTel
                        binding.cardView.visibility = View.VISIBLE
                        binding.layoutEmpty.visibility = View.GONE
                        binding.textRono.text = roNo
                        // These listeners are attached only when a record is shown, and each
                        // response replaces them, so they use the latest record's values; a null
                        // deptTel passes an empty string.
                        binding.textPhone.setOnClickListener {
                            callPhoneNumber(deptTel?:"")
                        }
                        binding.textAddress.setOnClickListener {
                            callMapNavigation(address = address)
                        }
                    }

                }
            }

        }
        getMemberBookingShowcaseStatusViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

    }

    override fun onResume() {
        super.onResume()
        // The fetch runs only when the fragment is visible and the plate is neither null nor
        // empty; otherwise the views keep their last content.
        if(!isHidden){
            if(app.carSelected?.plateNo != null && app.carSelected?.plateNo != ""){
                activity.showLoading()
                getMemberBookingShowcaseStatusViewModel.runApi(
                    app.carSelected?.plateNo.toString()
                )
            }
        }


    }

    override fun onReceiveNotification(data: AppNotifierData<out Any?>) {
        super.onReceiveNotification(data)
        // Repeats the onResume fetch, so a plate change refreshes the card at once.
        if(data.eventType == AppNotifierData.TYPE.CHANGE_PLATE_NO) {

            if(!isHidden){
                if(app.carSelected?.plateNo != null && app.carSelected?.plateNo != ""){
                    activity.showLoading()
                    getMemberBookingShowcaseStatusViewModel.runApi(
                        app.carSelected?.plateNo.toString()
                    )
                }
            }

        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view tree is not kept; the binding must not be read after this.
        _binding = null
    }
}
