/*
 * Lists the products the selected car's bonus can redeem, in a two-column grid filtered by
 * category and sorted by bonus. onResumeAndForeground requests the products for app.carSelected's
 * plate. The response fills categories and the category spinner, then showProducts rebuilds the
 * grid. Both spinners share one listener, so any change re-renders using both current selections.
 * mID, if set, opens that product's detail once it appears in a response.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MyBonusProductsAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMyBonusProductsBinding
import com.velmevex.nissancar.models.GetVehicleBonusRedeemableModel
import com.velmevex.nissancar.viewmodels.GetVehicleBonusRedeemableViewModel

/**
 * 紅利商品: what the selected car's bonus can be redeemed for, by category and sorted by bonus; a
 * product opens its details (product mID at once when given).
 */
class MyBonusProductsFragment : BaseTabFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyBonusProductsBinding? = null
    private val binding get() = _binding!!
    private lateinit var mainActivity: MainActivity
    /**
     * Product id to open after a load; it is cleared once that product has been opened.
     */
    private var mID: String? = null
    /**
     * Latest categories from the server; category spinner position p above 0 maps to categories[p
     * - 1].
     */
    private var categories: List<GetVehicleBonusRedeemableModel.Category> = listOf()

    protected val getVehicleBonusRedeemableViewModel by lazy { ViewModelProvider(this)[GetVehicleBonusRedeemableViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBonusProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("紅利商品", TAG)

        // The visible buttons only open their spinners; the selection logic is in the shared
        // listener.
        binding.buttonSelectType.setOnClickListener { binding.spinnerType.performClick() }
        binding.buttonSelectSort.setOnClickListener { binding.spinnerSort.performClick() }
        // Sort position 0 means ascending bonus and 1 means descending, as read in showProducts.
        binding.spinnerSort.adapter = ArrayAdapter(mainActivity, R.layout.spinner_item_plate_no, listOf("紅利由低到高", "紅利由高到低")).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = showProducts()
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerType.onItemSelectedListener = listener
        binding.spinnerSort.onItemSelectedListener = listener
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)

        getVehicleBonusRedeemableViewModel.responseData.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()
            categories = response.result?.categories ?: listOf()
            // "全部" is placed first, which shifts every category by one index; a null name shows as
            // an empty entry.
            binding.spinnerType.adapter = ArrayAdapter(mainActivity, R.layout.spinner_item_plate_no, listOf("全部") + categories.map { it.name ?: "" }).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            // Called right away so the grid reflects the new categories without waiting for a
            // spinner callback.
            showProducts()
            // A deep link's product opens once.
            categories.flatMap { it.items }.firstOrNull { it.id == mID }?.let {
                // Cleared before pushing, so a reload cannot open it again; when no product
                // matches, mID is kept for a later load.
                mID = null
                mainActivity.pushView(MyBonusProductDetailFragment.newInstance(it))
            }
        }
        getVehicleBonusRedeemableViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }
    }

    private fun showProducts() {
        val type = binding.spinnerType.selectedItemPosition
        // Any position of 0 or less, including -1 when the spinner has no selection, shows every
        // category's items; with categories A and B, position 2 shows B's items.
        val products = if (type <= 0) categories.flatMap { it.items } else categories[type - 1].items
        // A null bonus sorts as 0, so bonuses 30, null, 10 ascending become null, 10, 30.
        val sorted = if (binding.spinnerSort.selectedItemPosition == 1) products.sortedByDescending { it.bonus ?: 0 } else products.sortedBy { it.bonus ?: 0 }
        binding.recyclerView.adapter = MyBonusProductsAdapter(ArrayList(sorted), object : MyBonusProductsAdapter.OnItemClickListener {
            override fun onItemClick(item: GetVehicleBonusRedeemableModel.Product, position: Int) {
                mainActivity.pushView(MyBonusProductDetailFragment.newInstance(item))
            }
        })
    }

    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        // The car may have been changed on the bonus tab.
        val plateNo = app.carSelected?.plateNo ?: return
        mainActivity.showLoading()
        getVehicleBonusRedeemableViewModel.runApi(plateNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * A null mID means no product is opened automatically.
         */
        fun instance(mID: String? = null) = MyBonusProductsFragment().apply { this.mID = mID }
    }
}
