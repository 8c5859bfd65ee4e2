/*
 * Shows vehicle recall campaigns as expandable rows, with the campaign name as a header and the
 * memo as a body that is shown or hidden by the item's isOpen flag. Tapping the header flips that
 * flag on the model object and asks RecyclerView to rebind only that position. The open or closed
 * state therefore lives in the list items rather than in the views, so it survives view recycling.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemRecallInfomationBinding
import com.velmevex.nissancar.models.GetVehicleRecallModel

class RecallInfomationAdapter(private val items: List<GetVehicleRecallModel.RecallInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecallInfomationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemRecallInfomationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleRecallModel.RecallInfo, position: Int) {
            binding.textTitle.text = item.campaignName
            binding.textContent.text = item.memo

            // Both branches set the arrow icon and the body visibility together, so a recycled
            // holder is fully reset to the current item's state on every bind.
            when (item.isOpen) {
                true -> {
                    binding.buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                    binding.layoutContent.visibility = View.VISIBLE
                }
                else -> {
                    binding.buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                    binding.layoutContent.visibility = View.GONE
                }
            }

            binding.layoutHerder.setOnClickListener {
                item.isOpen = !item.isOpen
                notifyItemChanged(position)
            }
        }
    }
}
