/*
 * Lists the member's cars from app.cars, with a toolbar toggle between two tap modes. In SETTING
 * mode a tap makes that car the default; in EDIT mode a tap removes it. Each change calls the
 * server and, on success, reloads the member's vehicles. Only that reload's observer hides the
 * loading indicator and redraws the list. onResume starts a reload every time, so returning from
 * registration shows the new car.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MyCarsAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMyCarsBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.RemoveMemberVehicleViewModel
import com.velmevex.nissancar.viewmodels.SetDefaultVehicleViewModel

/**
 * 我的愛車: the member's cars; one is set as the default, and in edit mode a car is removed.
 */
class MyCarsFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyCarsBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * SETTING makes taps set the default car; EDIT makes taps remove a car. It also chooses the
     * toolbar label in showCars.
     */
    private var type = MyCarsAdapter.Type.SETTING

    /**
     * One view model per server call; each has its own success and error observers below.
     */
    protected val getMemberVehiclesViewModel by lazy { ViewModelProvider(this)[GetMemberVehiclesViewModel::class.java] }
    protected val setDefaultVehicleViewModel by lazy { ViewModelProvider(this)[SetDefaultVehicleViewModel::class.java] }
    protected val removeMemberVehicleViewModel by lazy { ViewModelProvider(this)[RemoveMemberVehicleViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyCarsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("我的愛車", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonRegistration.setOnClickListener { activity.pushView(MyCarsRegistrationFragment()) }
        // The toolbar button switches between setting the default car and removing cars.
        binding.buttonToolbarRight.setOnClickListener {
            type = if (type == MyCarsAdapter.Type.SETTING) MyCarsAdapter.Type.EDIT else MyCarsAdapter.Type.SETTING
            showCars()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The response itself is not read; showCars rebuilds the list from app.cars.
        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showCars()
        }
        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        // Each change is followed by a reload, so app.cars and the list show what the server keeps.
        setDefaultVehicleViewModel.responseData.observe(viewLifecycleOwner) { getMemberVehiclesViewModel.runApi() }
        setDefaultVehicleViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        removeMemberVehicleViewModel.responseData.observe(viewLifecycleOwner) { getMemberVehiclesViewModel.runApi() }
        removeMemberVehicleViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    private fun showCars() {
        binding.buttonToolbarRight.text = if (type == MyCarsAdapter.Type.SETTING) "編輯" else "完成"
        // The adapter gets a copy of app.cars, and it is recreated on every mode switch and
        // reload.
        binding.recyclerView.adapter = MyCarsAdapter(app.cars.toMutableList(), type, object : MyCarsAdapter.OnItemClickListener {
            override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {
                activity.showLoading()
                // The mode is read at tap time, so a row tapped after switching modes acts in the
                // new mode.
                if (type == MyCarsAdapter.Type.SETTING) setDefaultVehicleViewModel.runApi(item.plateNo.toString())
                else removeMemberVehicleViewModel.runApi(item.plateNo.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen always refetches the list.
        activity.showLoading()
        getMemberVehiclesViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
