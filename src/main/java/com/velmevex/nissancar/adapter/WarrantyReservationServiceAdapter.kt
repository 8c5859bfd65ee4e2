/*
 * Shows a plain list of strings, one text row each, and reports the tapped string and its position
 * to OnItemClickListener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemWarrantyReservationServiceBinding

class WarrantyReservationServiceAdapter(
    private val items: ArrayList<String>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<WarrantyReservationServiceAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemWarrantyReservationServiceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.toString()
        // The whole row root is clickable, not just the title. Each bind replaces the previous
        // listener, so a recycled holder reports its current string.
        holder.view.setOnClickListener {
            clickListener.onItemClick(item, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Exposes the title view and the root so onBindViewHolder can fill and wire them without
     * reaching into binding.
     */
    inner class ItemViewHolder(
        private val binding: ItemWarrantyReservationServiceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val title = binding.textTitle
        val view = binding.root
    }

    interface OnItemClickListener {
        fun onItemClick(item: String, position: Int)
    }

}
