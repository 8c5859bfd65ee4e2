/*
 * Lists recall news entries with a title and a display date. It passes the tapped entry and its
 * position to the OnItemClickListener given at construction, and keeps no selection or other state
 * of its own.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemRepairCallMessageBinding
import com.velmevex.nissancar.models.GetRecallNewsModel

class RepairCallMessageAdapter(
    private val items: ArrayList<GetRecallNewsModel.New>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemRepairCallMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemRepairCallMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetRecallNewsModel.New, position: Int) {
            binding.textTitle.text = item.title
            // A null display date becomes an empty string, so a recycled row does not keep the
            // previous entry's date.
            binding.textDate.text = item.dispDate ?: ""

            binding.root.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    /**
     * Implemented by the owner of the list; it receives the bound entry and the position captured
     * when the row was last bound.
     */
    interface OnItemClickListener {
        fun onItemClick(item: GetRecallNewsModel.New, position: Int)
    }
}
