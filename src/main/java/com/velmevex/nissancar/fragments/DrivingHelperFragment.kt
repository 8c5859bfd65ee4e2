/*
 * Shows a driving-helper screen whose buttons each log an analytics event and then open an
 * external page in a browser, push the dashboard-light fragment, or push a web view. The web
 * view's address is read from the app configs' static web view map. When the view is created, the
 * screen shows the loading indicator and starts the oil-price view model's request. It then
 * observes the response and error LiveData, and either result hides the indicator. Response rows
 * are scanned by product name to fill four price text views. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentDrivingHelperBinding
import com.velmevex.nissancar.viewmodels.GetOilPricesViewModel

class DrivingHelperFragment : BaseFragment() {
    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    companion object {
        fun instance(): DrivingHelperFragment {
            return DrivingHelperFragment()
        }
    }

    private var _binding: FragmentDrivingHelperBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity

    /**
     * Only ever assigned false here, so isNeedLogin() reports that this screen needs no login.
     */
    private var isNeedLogin: Boolean = false

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * same instance is reused across view recreations.
     */
    protected val getOilPricesViewModel: GetOilPricesViewModel by lazy {
        ViewModelProvider(this)[GetOilPricesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDrivingHelperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity is not MainActivity; every click handler
        // below depends on this field.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("行車幫手", getTAG())

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        binding.buttonRoadConditions.setOnClickListener {
            activity.firebaseAnalyticsEvent("國道即時路況", "")
            openBrowser("https://1968.freeway.gov.tw/")
        }

        binding.buttonDashboardLight.setOnClickListener {
            activity.firebaseAnalyticsEvent("儀表燈號說明", "")
            activity.pushView(DashboardLightFragment())
        }

        binding.buttonEtag.setOnClickListener {
            activity.firebaseAnalyticsEvent("E-TAG費率及查詢", "")
            openBrowser("https://ebill.ba.org.tw/Others/ETag/Index")
        }

        binding.buttonTroubleshooting.setOnClickListener {
            val configs = app.configs
            val staticWebview = configs?.staticWebview
            activity.firebaseAnalyticsEvent("簡易故障排除", "")
            // Yields null when configs, the map or the key is missing, which falls into the run
            // block; a present but empty value takes the inner else branch instead, so both cases
            // show the same dialog.
            val url = staticWebview?.get("trouble-shooting")
            url?.let {
                if (it.toString() != "") {
                    activity.pushView(WebViewFragment.instance("簡易故障排除", it.toString()))
                } else showMessageDialog("找不到網址", "")
            } ?: run {
                showMessageDialog("找不到網址", "")
            }
        }

        // The request runs each time the view is created, for example on returning from the back
        // stack, and the loading indicator stays up until the response or error observer fires.
        activity.showLoading()
        getOilPricesViewModel.runApi()
        getOilPricesViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()

            // Each row is tested against all four product names, and rows without a price are
            // skipped. If two rows share a name, the later one wins. For example, a row for 95
            // gasoline with price 30.5 sets textOilPrice95 to "30.5".
            for (data in response) {
                if (data.get("產品名稱") != null && data.get("產品名稱")
                        .toString() == "92無鉛汽油" && data.get("參考牌價_金額") != null
                ) {
                    binding.textOilPrice92.text =
                        data.get("參考牌價_金額").toString()
                }

                if (data.get("產品名稱") != null && data.get("產品名稱")
                        .toString() == "95無鉛汽油" && data.get("參考牌價_金額") != null
                ) {
                    binding.textOilPrice95.text =
                        data.get("參考牌價_金額").toString()
                }

                if (data.get("產品名稱") != null && data.get("產品名稱")
                        .toString() == "98無鉛汽油" && data.get("參考牌價_金額") != null
                ) {
                    binding.textOilPrice98.text = data.get("參考牌價_金額").toString()
                }

                if (data.get("產品名稱") != null && data.get("產品名稱")
                        .toString() == "超級柴油" && data.get("參考牌價_金額") != null
                ) {
                    binding.textOilPriceSuperOil.text =
                        data.get("參考牌價_金額").toString()
                }
            }

        }

        // Errors also clear the loading indicator before the dialog, so a failed request does not
        // leave it showing.
        getOilPricesViewModel.error.observe(viewLifecycleOwner) { errorResponse ->
            activity.hideLoading()
            showErrorDialog(errorResponse)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
