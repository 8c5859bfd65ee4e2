/*
 * Manages the member's bound credit cards. Three view models fetch the cards, set a default card,
 * and unbind a card. All three responses feed show, so the set-default and unbind responses
 * rebuild the list from the card data they return. Binding a new card pushes a WebView of REQUEST
 * type for the BindCreditCard API. When that WebView is closed and this fragment is shown again,
 * onHiddenChanged fetches the list again. Every error hides the loading indicator and shows a
 * dialog.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.CreditCardAdapter
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.appApiBaseUrl
import com.velmevex.nissancar.databinding.FragmentCreditCardBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.UnbindCreditCardModel.Response.AppData.CardData
import com.velmevex.nissancar.viewmodels.GetCreditCardsViewModel
import com.velmevex.nissancar.viewmodels.SetDefaultCreditCardViewModel
import com.velmevex.nissancar.viewmodels.UnbindCreditCardViewModel

/**
 * 支付設定: the bound cards (make one default, unbind one) and binding a new card on the payment
 * page, which opens with the API's headers.
 */
class CreditCardFragment : BaseFragment() {

    private var _binding: FragmentCreditCardBinding? = null
    /**
     * Throws if it is read while no view exists.
     */
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity
    /**
     * Fetches the card list at view creation and after the fragment is shown again.
     */
    protected val getCreditCardsViewModel by lazy { ViewModelProvider(this)[GetCreditCardsViewModel::class.java] }
    /**
     * Marks a card as default; its response carries the list that show redraws.
     */
    protected val setDefaultCreditCardViewModel by lazy { ViewModelProvider(this)[SetDefaultCreditCardViewModel::class.java] }
    /**
     * Unbinds a card after confirmation; its response also goes to show.
     */
    protected val unbindCreditCardViewModel by lazy { ViewModelProvider(this)[UnbindCreditCardViewModel::class.java] }

    override fun isNeedLogin(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreditCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        // Uses getTAG() where the other screens use TAG.
        activity.firebaseAnalyticsScreen("支付設定", getTAG())

        binding.textToolbarTitle.text = "支付設定"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.buttonReceive.setOnClickListener {
            // The URL is the app API base plus the raw path of BindCreditCard.
            activity.pushView(WebViewFragment.instance("綁定信用卡", appApiBaseUrl() + APIs.BindCreditCard.raw,
                type = WebViewFragment.TYPE.REQUEST, ApiTag = APIs.BindCreditCard))
        }

        // Each response type supplies its own result.data as the list of CardData rows.
        getCreditCardsViewModel.responseData.observe(viewLifecycleOwner) { show(it.result?.data) }
        setDefaultCreditCardViewModel.responseData.observe(viewLifecycleOwner) { show(it.result?.data) }
        unbindCreditCardViewModel.responseData.observe(viewLifecycleOwner) { show(it.result?.data) }
        getCreditCardsViewModel.error.observe(viewLifecycleOwner) { activity.hideLoading(); showErrorDialog(it) }
        setDefaultCreditCardViewModel.error.observe(viewLifecycleOwner) { activity.hideLoading(); showErrorDialog(it) }
        unbindCreditCardViewModel.error.observe(viewLifecycleOwner) { activity.hideLoading(); showErrorDialog(it) }

        activity.showLoading()
        getCreditCardsViewModel.runApi()
    }

    /** Back from the payment page: the list may hold a new card. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The _binding check skips the refresh if the view no longer exists.
        if (!hidden && _binding != null) getCreditCardsViewModel.runApi()
    }

    /**
     * Hides the loading indicator and installs a new adapter; a null list shows no rows.
     */
    private fun show(cards: List<CardData>?) {
        activity.hideLoading()
        binding.recyclerView.adapter = CreditCardAdapter(cards ?: listOf(), object : CreditCardAdapter.OnItemClickListener {
            override fun onSetDefault(item: CardData) {
                activity.showLoading()
                // A null cardId is sent as "".
                setDefaultCreditCardViewModel.runApi(item.cardId ?: "")
            }

            override fun onDelete(item: CardData) {
                // Shows the card number as the dialog body; the unbind request runs only if the
                // member confirms.
                showConfirmDialog("是否確定要刪除此卡片？", item.cardNo ?: "", GeneralDialog.DialogCallback {
                    activity.showLoading()
                    unbindCreditCardViewModel.runApi(item.cardId ?: "")
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
