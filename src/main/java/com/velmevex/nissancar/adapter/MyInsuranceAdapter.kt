/*
 * Lists a vehicle's insurance records, one card each, showing company, dealer, start and end dates
 * and the policy's insurance types, one per line. A record with no company shows an empty-state
 * text instead of the details. Each card's contact button hands its record and the position it was
 * bound at to the listener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velmevex.nissancar.databinding.ItemMyInsuranceBinding
import com.velmevex.nissancar.models.GetVehicleInsuranceInfoModel

class MyInsuranceAdapter(
    private val items: ArrayList<GetVehicleInsuranceInfoModel.InsuranceInfo>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: GetVehicleInsuranceInfoModel.InsuranceInfo, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyInsuranceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemMyInsuranceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GetVehicleInsuranceInfoModel.InsuranceInfo, position: Int) {
            binding.testInsuranceCompany.text = item.insCorp
            binding.testDealer.text = item.dealer
            binding.testStartDate.text = item.insEffective
            binding.testEndDate.text = item.insExpire

            // Clear text left over from a previous bind of this recycled holder
            binding.textInsuranceContent.text = ""
            // A newline goes before every type after the first. For example, types A and B give
            // "A", a line break, then "B", with no trailing break.
            item.items.forEachIndexed { index, itemData ->
                if (index > 0) {
                    binding.textInsuranceContent.append("\n")
                }

                binding.textInsuranceContent.append(itemData.insType.toString())
            }

            // With no types the text is still empty from the reset above, so a dash is shown
            // instead.
            if (item.items.isEmpty()) {
                binding.textInsuranceContent.text = "-"
            }

            // A null company hides the details layout and shows the empty text. Both views are set
            // in each branch so a recycled card does not keep the other state.
            if (item.insCorp == null) {
                binding.layoutInsurance.visibility = View.GONE
                binding.textEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutInsurance.visibility = View.VISIBLE
                binding.textEmpty.visibility = View.GONE
            }

            // 設定按鈕點擊事件
            binding.buttonContactMe.setOnClickListener {
                // position is the value captured when this card was bound.
                clickListener.onItemClick(item, position)
            }
        }
    }
}
