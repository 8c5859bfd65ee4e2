/*
 * Shows the first service-booking status record for the selected car's plate number in a card, or
 * an empty layout when there is none. When the fragment resumes while visible, or when a
 * plate-change notification arrives, it shows the loading indicator and asks the view model to
 * fetch status for the plate. The two observers registered in onViewCreated hide the loading
 * indicator, then either fill the card or show an error dialog.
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
import com.velmevex.nissancar.databinding.FragmentWarrantyProgressMainBinding
import com.velmevex.nissancar.models.GetMemberBookingSvcStatusModel
import com.velmevex.nissancar.viewmodels.GetMemberBookingSvcStatusViewModel

class WarrantyProgressMainFragment : BaseFragment(){
    companion object {
        fun instance() = WarrantyProgressMainFragment()
    }

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyProgressMainBinding? = null
    /**
     * Set in onViewCreated, and onResume and onReceiveNotification call showLoading on it, so it
     * must be set before they run.
     */
    private lateinit var activity: MainActivity

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the view model outlives each
     * view, while the observers are registered again for every new view.
     */
    protected val getMemberBookingSvcStatusViewModel : GetMemberBookingSvcStatusViewModel by lazy { ViewModelProvider(this).get(GetMemberBookingSvcStatusViewModel::class.java) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentWarrantyProgressMainBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("保修進度", TAG)
        // The observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears
        // the binding. The card is hidden first, so a null result or an empty list leaves only the
        // empty layout; with two records, only element 0 is shown.
        getMemberBookingSvcStatusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            binding.cardView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            response.result?.let {
                if(!it.records.isNullOrEmpty()){
                    it.records!![0].apply {
                        binding.textAddress.text = address
                        binding.textProgress.text = statusRo
                        binding.textPromisedTime.text = timePromised
                        binding.textAdvisor.text = svcAdvisor
                        binding.textDept.text = dept
                        binding.textPhone.text = deptTel
                        binding.cardView.visibility = View.VISIBLE
                        binding.layoutEmpty.visibility = View.GONE
                    }
                }
            }

        }
        getMemberBookingSvcStatusViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment, a null plate or an empty plate skips the fetch, so whatever the views
        // last showed stays on screen.
        if(!isHidden){
            if(app.carSelected?.plateNo != null && app.carSelected?.plateNo != ""){
                activity.showLoading()
                getMemberBookingSvcStatusViewModel.runApi(
                    app.carSelected?.plateNo.toString()
                )
            }
        }


    }

    override fun onReceiveNotification(data: AppNotifierData<out Any?>) {
        super.onReceiveNotification(data)
        // Runs the same fetch as onResume, so choosing another car refreshes the card without
        // waiting for a resume.
        if(data.eventType == AppNotifierData.TYPE.CHANGE_PLATE_NO) {

            if(!isHidden){
                if(app.carSelected?.plateNo != null && app.carSelected?.plateNo != ""){
                    activity.showLoading()
                    getMemberBookingSvcStatusViewModel.runApi(
                        app.carSelected?.plateNo.toString()
                    )
                }
            }

        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the binding getter
        // throws if it is read after this point.
        _binding = null
    }

}
