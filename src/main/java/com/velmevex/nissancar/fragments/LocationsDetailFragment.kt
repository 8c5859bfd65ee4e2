/*
 * Shows one store or display centre that arrives through the fragment arguments: its name,
 * address, phone, notes and weekly opening hours, plus actions for map navigation, calling,
 * warranty booking and toggling it as a preferred store. newInstance packs the type, store and
 * favourite flag into a Bundle, onCreate unpacks them, and onViewCreated fills the views and wires
 * observers and click handlers. The isFavorite flag links the add button to the two view models: a
 * click calls the remove or set API depending on the flag, and the matching success observer flips
 * the flag and the button label. The binding is valid only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentLocationsDetailBinding
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.viewmodels.RemoveMemberPreferedStoreViewModel
import com.velmevex.nissancar.viewmodels.SetMemberPreferedStoreViewModel

class LocationsDetailFragment : BaseFragment() {
    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_ITEM = "item"
        private const val ARG_FAVORITE = "favorite"

        /**
         * The type is stored by its enum name so that onCreate can rebuild it with valueOf, and
         * the store travels as a Parcelable, so the fragment can be recreated from its arguments
         * alone.
         */
        fun newInstance(
            type: TYPE = TYPE.STORE,
            item: GetStoresModel.Store,
            isFavorite: Boolean
        ): LocationsDetailFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TYPE, type.name)
            bundle.putParcelable(ARG_ITEM, item)
            bundle.putBoolean(ARG_FAVORITE, isFavorite)
            val fragment = LocationsDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * DISPLAY_CENTER hides the add button, its divider and the warranty reservation button in
     * onViewCreated, while STORE shows all three.
     */
    enum class TYPE {
        STORE, DISPLAY_CENTER
    }

    /**
     * Answers from the private flag below, which starts as false and is not reassigned in this
     * class.
     */
    override fun isNeedLogin() = isNeedLogin

    private var isNeedLogin = false
    private var type = TYPE.STORE
    private var storeItem: GetStoresModel.Store? = null
    private var isFavorite = false
    private lateinit var activity: MainActivity
    private var _binding: FragmentLocationsDetailBinding? = null
    /**
     * Non-null view of _binding that throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Created lazily on first access in onViewCreated and scoped to this fragment through
     * ViewModelProvider(this), so the instance survives configuration changes together with the
     * fragment.
     */
    protected val setMemberPreferedStoreViewModel: SetMemberPreferedStoreViewModel by lazy {
        ViewModelProvider(this).get(SetMemberPreferedStoreViewModel::class.java)
    }
    protected val removeMemberPreferedStoreViewModel: RemoveMemberPreferedStoreViewModel by lazy {
        ViewModelProvider(this).get(RemoveMemberPreferedStoreViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing type string falls back to "STORE", but a name that matches no constant
            // would make valueOf throw IllegalArgumentException.
            type = TYPE.valueOf(it.getString(ARG_TYPE) ?: "STORE")
            isFavorite = it.getBoolean(ARG_FAVORITE)
            // API 33 and later use the typed getParcelable overload, and older releases fall back
            // to the deprecated untyped call.
            storeItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_ITEM, GetStoresModel.Store::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_ITEM)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("據點詳情", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        // popToPrevious does not stop this method, so every access to storeItem below still uses
        // safe calls and defaults.
        if (storeItem == null) activity.popToPrevious()

        if (type == TYPE.DISPLAY_CENTER) {
            binding.buttonAdd.visibility = View.GONE
            binding.viewButtonInterval.visibility = View.GONE
            binding.buttonWarrantyReservation.visibility = View.GONE
        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.viewButtonInterval.visibility = View.VISIBLE
            binding.buttonWarrantyReservation.visibility = View.VISIBLE
        }

        // Dealer and dept are joined with no separator between them.
        binding.textName.text = "${storeItem?.dealer}${storeItem?.dept}"
        binding.textAddress.text = storeItem?.fullAddress
        binding.textPhone.text = storeItem?.phone
        // Empty defaults keep both labels visible even when the store has no note or other
        // service.
        val note = storeItem?.note ?: ""
        val otherService = storeItem?.otherService ?: ""
        binding.textNote.text = "備註：$note\n其他服務：$otherService"
        val openTimes = storeItem?.openTimes

        // Each day has its own day and night icons, tick when a time is present and dash when it
        // is not, but textDay and textNight are shared, so each later non-empty day overwrites
        // them; for example, if only Mon and Sat have day times, textDay ends up showing Sat's
        // time. If no day has a time, the text keeps its layout value.
        if (!openTimes?.mon?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.mon?.dayTime
            binding.iconMonDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconMonDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.mon?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.mon?.nightTime
            binding.iconMonNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconMonNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.tue?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.tue?.dayTime
            binding.iconTueDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconTueDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.tue?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.tue?.nightTime
            binding.iconTueNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconTueNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.wed?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.wed?.dayTime
            binding.iconWedDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconWedDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.wed?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.wed?.nightTime
            binding.iconWedNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconWedNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.thu?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.thu?.dayTime
            binding.iconThuDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconThuDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.thu?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.thu?.nightTime
            binding.iconThuNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconThuNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.fri?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.fri?.dayTime
            binding.iconFriDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconFriDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.fri?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.fri?.nightTime
            binding.iconFriNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconFriNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.sat?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.sat?.dayTime
            binding.iconSatDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconSatDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.sat?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.sat?.nightTime
            binding.iconSatNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconSatNight.setImageResource(R.drawable.icon_close_dash)
        }

        if (!openTimes?.sun?.dayTime.isNullOrEmpty()) {
            binding.textDay.text = openTimes?.sun?.dayTime
            binding.iconSunDay.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconSunDay.setImageResource(R.drawable.icon_close_dash)
        }
        if (!openTimes?.sun?.nightTime.isNullOrEmpty()) {
            binding.textNight.text = openTimes?.sun?.nightTime
            binding.iconSunNight.setImageResource(R.drawable.icon_open_tick)
        } else {
            binding.iconSunNight.setImageResource(R.drawable.icon_close_dash)
        }

        // The check just below assigns the visibility again with the type included, so that check
        // decides the final state.
        if (app.isLogin()) {
            binding.buttonAdd.visibility = View.VISIBLE
        } else {
            binding.buttonAdd.visibility = View.GONE
        }
        // A display centre never offers the button, and a guest does not see it either.
        if (type == TYPE.DISPLAY_CENTER || !app.isLogin()) {
            binding.buttonAdd.visibility = View.GONE
        } else {
            binding.buttonAdd.visibility = View.VISIBLE
        }
        // The label starts from the flag passed in newInstance and is later changed only by the
        // success observers.
        if (isFavorite) {
            binding.textAdd.text = "移除常用"
        } else {
            binding.textAdd.text = "加入常用"
        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added fresh on each onViewCreated. A success hides the loading spinner shown by the
        // click handler and flips isFavorite, so the next tap calls the opposite API.
        setMemberPreferedStoreViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showMessageDialog("加入成功", "")
            isFavorite = true
            binding.textAdd.text = "移除常用"
        }
        // On failure isFavorite is left unchanged, so another tap retries the same request.
        setMemberPreferedStoreViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        removeMemberPreferedStoreViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showMessageDialog("移除成功", "")
            isFavorite = false
            binding.textAdd.text = "加入常用"
        }
        removeMemberPreferedStoreViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        // The analytics event is logged before the login check, so taps by guests are recorded
        // too. The loading spinner shown here is hidden only by one of the four observers above,
        // once the chosen API replies.
        binding.buttonAdd.setOnClickListener {
            activity.firebaseAnalyticsEvent(
                "據點詳情-加入常用據點",
                storeItem?.id.toString()
            )
            if (!app.isLogin()) {
                showMessageDialog("請先登入會員", "")
                return@setOnClickListener
            }
            activity.showLoading()
            // isFavorite selects the call: true removes the store from the preferred list, false
            // adds it, and both send the store id as a string.
            if (isFavorite) {
                removeMemberPreferedStoreViewModel.runApi(
                    storeItem?.id.toString()
                )
            } else {
                setMemberPreferedStoreViewModel.runApi(
                    storeItem?.id.toString()
                )
            }
        }
        binding.buttonNavigation.setOnClickListener {
            // Missing coordinates default to 0.0, so navigation is still requested, with the point
            // 0,0.
            val latitude: Double = storeItem?.latitude ?: 0.0
            val longitude: Double = storeItem?.longitude ?: 0.0
            callMapNavigation(latitude, longitude)
        }
        // Tapping the address opens the same navigation as the navigation button.
        binding.textAddress.setOnClickListener {
            val latitude: Double = storeItem?.latitude ?: 0.0
            val longitude: Double = storeItem?.longitude ?: 0.0
            callMapNavigation(latitude, longitude)
        }
        binding.textPhone.setOnClickListener {
            // A missing phone is passed on as an empty string rather than skipping the call.
            val phone: String = storeItem?.phone ?: ""
            callPhoneNumber(phone)
        }
        // WarrantyReservationFragment receives the store under the key "store". The button is
        // hidden for DISPLAY_CENTER, so only STORE entries reach this handler.
        binding.buttonWarrantyReservation.setOnClickListener {
            val fragment = WarrantyReservationFragment()
            val bundle = Bundle()
            bundle.putParcelable("store", storeItem)
            fragment.arguments = bundle
            activity.pushView(fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is cleared here to
        // stop it holding destroyed views.
        _binding = null
    }
}
