/*
 * Shows the signed-in member's point balance, expiry details and point history. Each onResume
 * shows the loading indicator and runs both view-model requests again. The results arrive through
 * LiveData observers tied to viewLifecycleOwner. Only the history observers hide the loading
 * indicator, while the points observers fill the three text fields. The right toolbar button opens
 * the conversion screen only when a car is selected.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MemberPointsAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMemberPointsBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.viewmodels.GetMemberPointsHistoryViewModel
import com.velmevex.nissancar.viewmodels.GetPointsViewModel

class MemberPointsFragment : BaseFragment() {

    override fun isNeedLogin() = true

    private var _binding: FragmentMemberPointsBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Both view models are scoped to the fragment, not its view, so they outlive view re-creation;
     * the observers are added again in each onViewCreated.
     */
    protected val getPointsViewModel by lazy { ViewModelProvider(this).get(GetPointsViewModel::class.java) }
    protected val getMemberPointsHistoryViewModel by lazy { ViewModelProvider(this).get(GetMemberPointsHistoryViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemberPointsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("會員點數", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonToolbarRight.setOnClickListener {
            // With no selected car the button shows a dialog and stops before logging or
            // navigating.
            val carSelected = app.carSelected
            if (carSelected == null) {
                showMessageDialog("目前無車輛", "")
                return@setOnClickListener
            }
            activity.firebaseAnalyticsEvent("點數轉換", "")
            activity.pushView(MemberPointsConvertFragment())
        }

        // A null result shows 0, and a negative balance is clamped to 0, so -50 appears as "0"
        // rather than "-50".
        getPointsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            binding.textUserPoints.text = (response.result?.validPoint ?: 0).let {
                if (it >= 0) { it } else { 0 }
            }.toCommaSeparatedString()
            // Keeps the first 10 characters of expireDate and appends expireDay directly with no
            // separator; either missing part contributes an empty string.
            binding.textExpiredDate.text = (response.result?.expireDate?.safeSubstring(0, 10) ?: "") + (response.result?.expireDay ?: "")
            binding.textExpiredPoints.text = response.result?.expirePoint.toCommaSeparatedString()
        }

        // On failure the balance and date show "--" while expired points show "0"; the loading
        // indicator is left to the history callbacks.
        getPointsViewModel.error.observe(viewLifecycleOwner) { response ->
            binding.textUserPoints.text = "--"
            binding.textExpiredDate.text = "--"
            binding.textExpiredPoints.text = "0"
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        getMemberPointsHistoryViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // Each response replaces the adapter; missing histories give an empty list.
            binding.recyclerView.adapter = MemberPointsAdapter(response.result?.histories ?: arrayListOf())
        }

        getMemberPointsHistoryViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // The !! assumes the error value is never null when it is posted.
            showErrorDialog(response!!)
        }
    }

    /**
     * Because this runs on every resume, returning from the conversion screen refreshes both the
     * balance and the history.
     */
    override fun onResume() {
        super.onResume()
        activity.showLoading()
        getPointsViewModel.runApi()
        getMemberPointsHistoryViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun instance(): MemberPointsFragment {
            return MemberPointsFragment()
        }
    }
}
