/*
 * Shows plain title/value text pairs, one row each, and reports taps on a row's title to an
 * optional listener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velmevex.nissancar.databinding.ItemPartsRecordBinding

/**
 * The listener may be null, in which case title taps do nothing.
 */
class PartsRecordAdapter(
    private val items: ArrayList<MyItem>,
    private val clickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: MyItem, position: Int)
    }

    /**
     * Both fields default to empty strings, so a blank MyItem renders as an empty row.
     */
    data class MyItem(
        var title: String = "",
        var value: String = ""
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemPartsRecordBinding.inflate(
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
        private val binding: ItemPartsRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MyItem, position: Int) {
            binding.textTitle.text = item.title
            binding.textValue.text = item.value
            binding.textTitle.setOnClickListener {
                // position is the index captured at bind time, not re-read on tap.
                clickListener?.onItemClick(item, position)
            }
        }
    }
}
