/*
 * Lists the member's registered cars, and each row's action opens that model's owner-manual page
 * in a browser. The request runs in onResume, so the list refreshes on first display and again on
 * every return, including after the registration screen. The success observer ignores its payload
 * and builds the rows from the shared app.cars. onViewCreated only wires observers and buttons; it
 * must run before onResume, which uses the activity it sets.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentCarManualBinding
import com.velmevex.nissancar.databinding.ItemCarManualBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel

/**
 * 車主手冊: the member's cars, each opening the owner manual of its model.
 */
class CarManualFragment : BaseFragment() {

    /**
     * Marks the screen as requiring a logged-in member.
     */
    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentCarManualBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, which runs before onResume uses it to show the loading indicator.
     */
    private lateinit var activity: MainActivity

    protected val getMemberVehiclesViewModel by lazy { ViewModelProvider(this)[GetMemberVehiclesViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCarManualBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("車主手冊", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonRegistration.setOnClickListener { activity.pushView(MyCarsRegistrationFragment()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // The rows come from app.cars, not from the observed response, so they show whatever
            // that shared list holds when the response arrives.
            binding.recyclerView.adapter = CarAdapter(app.cars)
        }
        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    /**
     * Runs on every resume, so the loading indicator and request repeat each time the screen comes
     * back into view.
     */
    override fun onResume() {
        super.onResume()
        activity.showLoading()
        getMemberVehiclesViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class CarAdapter(val items: List<GetMemberVehiclesModel.PlateNo>) :
        RecyclerView.Adapter<CarAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemCarManualBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size

        inner class ItemViewHolder(val item: ItemCarManualBinding) : RecyclerView.ViewHolder(item.root) {
            fun bind(car: GetMemberVehiclesModel.PlateNo) {
                // A null nickname shows "我的愛車"; otherwise the nickname is cut to its first ten
                // characters through safeSubstring.
                item.textTitle.text = car.nickname?.safeSubstring(0, 10) ?: "我的愛車"
                item.textModel.text = car.carModel
                item.textLicensePlate.text = car.plateNo
                // The default car drawable shows while the image loads.
                Glide.with(itemView.context).load(car.image).placeholder(R.drawable.car_service_car_default).into(item.imageCar)
                item.textAction.setOnClickListener {
                    // carModel goes through toString, so a null model is logged as "null".
                    activity.firebaseAnalyticsEvent("檢視", car.carModel.toString())
                    // The car's model is passed as the modelName query parameter of the manual
                    // page.
                    openBrowser("https://www.automaker.example/owners/services/manuals?modelName=${car.carModel}")
                }
            }
        }
    }

    companion object {
        fun instance() = CarManualFragment()
    }
}
