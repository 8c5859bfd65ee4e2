/*
 * Lets the member pick a picture for a car. A spinner lists the CarImage years from imageList, and
 * picking a year fills a two-column grid with that year's images. The image equal to selected is
 * marked as chosen. Taps update selected, which carries over between years. Confirm pops the
 * screen and passes the chosen image's url, or "" if it has none, to callback.onConfirmed; back
 * calls onCancelled first. instance sets imageList and callback as plain fields.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.SelectCarImageAdapter
import com.velmevex.nissancar.databinding.FragmentSelectCarImageBinding
import com.velmevex.nissancar.dialog.SelectCarImageDialog
import com.velmevex.nissancar.models.GetVehicleImageListModel

/**
 * 車輛圖片: the pictures of the car's model, by year; the one chosen goes back through the callback
 * (its url) when confirmed.
 */
class SelectCarImageFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentSelectCarImageBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * Set by instance; a null list becomes empty, which leaves the spinner and the grid empty.
     */
    private var imageList: ArrayList<GetVehicleImageListModel.CarImage> = arrayListOf()
    private var callback: SelectCarImageDialog.DialogCallback? = null
    /**
     * At most one image, kept across year changes; null while nothing is chosen.
     */
    private var selected: GetVehicleImageListModel.Images? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectCarImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("車輛圖片", TAG)

        binding.buttonToolbarBack.setOnClickListener {
            callback?.onCancelled()
            activity.popToPrevious()
        }
        binding.buttonSelectCar.setOnClickListener { binding.spinnerYear.performClick() }

        // ArrayAdapter labels each year entry with the CarImage's toString().
        val adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, imageList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerYear.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A year without images gives an empty grid.
                val images = imageList[position].images ?: arrayListOf()
                // Uses ==, that is equals, so an image chosen under another year shows as selected
                // here only if it is equal to one of this year's images.
                images.forEach { it.isSelected = it == selected }
                // A new adapter is built for each year.
                binding.recyclerView.adapter = SelectCarImageAdapter(images, object : SelectCarImageAdapter.OnItemClickListener {
                    // The adapter toggles the image after this call, so a tap on the chosen one clears it.
                    override fun onItemClick(item: GetVehicleImageListModel.Images, position: Int) {
                        selected = if (item.isSelected) null else item
                    }
                })
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.buttonConfirm.setOnClickListener {
            // With nothing chosen, this shows the prompt and leaves the lambda.
            val image = selected ?: return@setOnClickListener showMessageDialog("請選擇車輛圖片", "")
            // The screen is popped before the callback is called.
            activity.popToPrevious()
            callback?.onConfirmed(image.url ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun instance(imageList: ArrayList<GetVehicleImageListModel.CarImage>?, callback: SelectCarImageDialog.DialogCallback) =
            SelectCarImageFragment().apply {
                // A null list becomes empty.
                this.imageList = imageList ?: arrayListOf()
                this.callback = callback
            }
    }
}
