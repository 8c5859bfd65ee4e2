/*
 * Shows the detail of one repair record: newInstance packs the record and plate number into
 * arguments, onCreate reads them back, and onViewCreated fills the header fields from that record.
 * It then asks the view model for the record's line items using the plate number and the record's
 * roNo. When a response arrives, the rows are split into two lists, each shown in its own
 * RecyclerView, and a card is hidden when its list is empty. Errors close the loading indicator
 * and open a dialog.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.PartsRecordAdapter
import com.velmevex.nissancar.databinding.FragmentWarrantyRecordDetailBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetVechicleRepairHistoryModel
import com.velmevex.nissancar.viewmodels.GetVehicleRepareDetailViewModel

class WarrantyRecordDetailFragment : BaseFragment() {
    override fun isNeedLogin(): Boolean = true

    // ViewBinding - 使用 backing property
    private var _binding: FragmentWarrantyRecordDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var mainActivity: MainActivity

    private var item: GetVechicleRepairHistoryModel.Repair? = null
    private var plateNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and later the typed getParcelable overload is used; older versions fall
            // back to the untyped call.
            item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_ITEMS, GetVechicleRepairHistoryModel.Repair::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_ITEMS)
            }
            plateNo = it.getString(ARG_PLATE_NO)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWarrantyRecordDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("保修紀錄詳情", TAG)

        // 返回按鈕
        binding.buttonToolbarBack.setOnClickListener { mainActivity.popToPrevious() }
        if (item == null) mainActivity.popToPrevious()


        // A null regularOdo counts as 0, so only a positive value picks the first label. For
        // example, 5000 gives the first label, and null or 0 gives the second.
        binding.textType.text = if ((item?.regularOdo ?: 0) > 0) "定保" else "維修"
        binding.textOdo.text = "${item?.odo ?: ""}"
        binding.textSv.text = item?.svcAdvisor//服務顧問
        binding.textMa.text = item?.majorMechanic//主要技師
        binding.textDept.text = item?.dept//部門
        // Keeps the first ten characters of receptionDate and appends receptionDay directly, with
        // no separator.
        binding.textDate.text = "${item?.receptionDate?.safeSubstring(0, 10) ?: ""}${item?.receptionDay ?: ""}"
        binding.textAmount.text = item?.amount?.toCommaSeparatedString()//含稅金額

        // 初始化 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView2.layoutManager = LinearLayoutManager(requireContext())

        // API
        mainActivity.showLoading()
        // Missing values are sent as empty strings. The observers are registered after this call,
        // but LiveData hands its current value to an observer once it becomes active.
        getVehicleRepareDetailViewModel.runApi(plateNo ?: "", item?.roNo ?: "")

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not added twice after the view is recreated.
        getVehicleRepareDetailViewModel.responseData.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()

            val items = arrayListOf<PartsRecordAdapter.MyItem>()
            val itemsType2 = arrayListOf<PartsRecordAdapter.MyItem>()

            // 加入頁面顯示的資料
            response.result?.details?.forEach { m ->
                val item = PartsRecordAdapter.MyItem(
                    title = m.item ?: "",
                    value = "${m.qty ?: 0}"
                )

                // Rows whose articleType equals this literal go to recyclerView and cardMoney.
                // Every other type, including null, goes to recyclerView2 and cardParts.
                if(m.articleType == "工資"){
                    items.add(item)
                } else {
                    itemsType2.add(item)
                }

            }

            binding.recyclerView.adapter = PartsRecordAdapter(items, null)
            binding.recyclerView2.adapter = PartsRecordAdapter(itemsType2, null)

            // An empty or missing details list leaves both lists empty, which hides both cards.
            if(items.isEmpty()){
                binding.cardMoney.visibility = View.GONE
            } else {
                binding.cardMoney.visibility = View.VISIBLE
            }
            if(itemsType2.isEmpty()){
                binding.cardParts.visibility = View.GONE
            } else {
                binding.cardParts.visibility = View.VISIBLE
            }
        }
        getVehicleRepareDetailViewModel.error.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()

            showErrorDialog(response)
        }
    }

    /**
     * Scoped to the fragment rather than its view, so it lives across view recreation. A recreated
     * view then receives the last stored response again.
     */
    protected val getVehicleRepareDetailViewModel: GetVehicleRepareDetailViewModel by lazy {
        ViewModelProvider(this)[GetVehicleRepareDetailViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理 binding 引用，避免記憶體洩漏
        _binding = null
    }

    companion object {
        /**
         * These keys must match between newInstance and onCreate.
         */
        private const val ARG_ITEMS = "item"
        private const val ARG_PLATE_NO = "plateNo"

        /**
         * 創建 WarrantyRecordDetailFragment 的 newInstance 方法
         * @param items 維修紀錄資料
         * @param plateNo 車牌
         */
        fun newInstance(
            items: GetVechicleRepairHistoryModel.Repair,
            plateNo: String
        ): WarrantyRecordDetailFragment {
            val fragment = WarrantyRecordDetailFragment()
            val args = Bundle().apply {
                putParcelable(ARG_ITEMS, items)
                putString(ARG_PLATE_NO, plateNo)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
