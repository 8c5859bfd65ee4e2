/*
 * Supplies a single footer row with the buttons buttonBind, buttonReserve and buttonExperience,
 * each wired to its own callback from the constructor. The row carries no data, so binding only
 * attaches the three click listeners.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemHomeMyCarsFooterBinding

/**
 * onItemClick1, onItemClick2 and onItemClick3 run for buttonBind, buttonReserve and
 * buttonExperience, in that order.
 */
class HomeMyCarsFooterAdapter(
    private val onItemClick1: () -> Unit,
    private val onItemClick2: () -> Unit,
    private val onItemClick3: () -> Unit,
) : RecyclerView.Adapter<HomeMyCarsFooterAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemHomeMyCarsFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.item.setOnClickListener { onItemClick1() }
        holder.item2.setOnClickListener { onItemClick2() }
        holder.item3.setOnClickListener { onItemClick3() }
    }

    /**
     * The count is fixed at one, so the footer row is present no matter how much data the screen
     * has.
     */
    override fun getItemCount(): Int = 1

    inner class ItemViewHolder(
        private val binding: ItemHomeMyCarsFooterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val item = binding.buttonBind
        val item2 = binding.buttonReserve
        val item3 = binding.buttonExperience
    }
}
