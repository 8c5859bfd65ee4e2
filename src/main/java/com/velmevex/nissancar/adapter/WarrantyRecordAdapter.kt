/*
 * Shows repair history entries in a RecyclerView followed by one extra footer row. getItemCount
 * reports items.size + 1, and getItemViewType marks only position items.size as the footer. With 3
 * repairs, positions 0 to 2 are cells and 3 is the footer; an empty list shows only the footer.
 * Cells are bound through ItemViewHolder, which reports card taps to OnItemClickListener, while
 * the footer holder is inflated but never bound.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemWarrantyRecordBinding
import com.velmevex.nissancar.databinding.ItemWarrantyRecordFooterBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetVechicleRepairHistoryModel

class WarrantyRecordAdapter(
    private val items: ArrayList<GetVechicleRepairHistoryModel.Repair>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder;
     * onCreateViewHolder inflates any code other than VIEW_TYPE_CELL as a footer.
     */
    companion object{
        const val VIEW_TYPE_CELL = 0
        const val VIEW_TYPE_FOOTER = 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.size == position){
            VIEW_TYPE_FOOTER
        }else {
            VIEW_TYPE_CELL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType){
            VIEW_TYPE_CELL -> {
                val binding = ItemWarrantyRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemViewHolder(binding)
            }
            else -> {
                val binding = ItemWarrantyRecordFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
        }


    /**
     * Only cell holders are bound, so indexing items is never reached for the footer position
     * items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_CELL -> {
                val item = items[position]
                (holder as ItemViewHolder).bind(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    inner class ItemViewHolder(
        private val binding: ItemWarrantyRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVechicleRepairHistoryModel.Repair, position: Int) {
            binding.apply {

                textTitle.text = item.dept
                // A null regularOdo counts as 0, so only a positive value, e.g. 5000, shows 定保;
                // null or 0 shows 維修.
                textType.text = if ((item.regularOdo ?: 0) > 0) "定保" else "維修"
                // Appends receptionDay, or nothing when it is null, after the 0 to 10 range of
                // receptionDate taken through safeSubstring.
                textDate.text = item.receptionDate.safeSubstring(0, 10) + (item.receptionDay ?: "")

                // The listener receives the item and the position captured when this row was
                // bound.
                cardView.setOnClickListener {
                    clickListener.onItemClick(item, position)
                }

            }
        }
    }

    inner class FooterViewHolder(
        private val binding: ItemWarrantyRecordFooterBinding
    ): RecyclerView.ViewHolder(binding.root){

    }

    interface OnItemClickListener {
        fun onItemClick(item: GetVechicleRepairHistoryModel.Repair, position: Int)
    }

}
