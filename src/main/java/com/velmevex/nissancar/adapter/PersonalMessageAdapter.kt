/*
 * Shows a list that mixes section headers and title/value rows, telling them apart by each Item's
 * type. getItemViewType maps that type to an integer, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder back using that same integer. A long press on a
 * row's value reports the item and its position to the listener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velmevex.nissancar.databinding.ItemPersonalMessageContentBinding
import com.velmevex.nissancar.databinding.ItemPersonalMessageTitleBinding

class PersonalMessageAdapter(
    private val items: ArrayList<Item>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: Item, position: Int)
    }

    enum class TYPE {
        HEADER, CELL
    }

    companion object {
        /**
         * These integers link getItemViewType to onCreateViewHolder and onBindViewHolder, so all
         * three must agree on them.
         */
        const val VIEW_TYPE_CELL = 0
        const val VIEW_TYPE_HEADER = 1
    }

    /**
     * type defaults to CELL, so only items built with HEADER become section titles.
     */
    data class Item(
        val type: TYPE = TYPE.CELL,
        val title: String,
        val value: String
    )

    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == TYPE.HEADER) VIEW_TYPE_HEADER else VIEW_TYPE_CELL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_CELL gets a header layout.
        return if (viewType == VIEW_TYPE_CELL) {
            ItemViewHolder(
                ItemPersonalMessageContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            HeaderViewHolder(
                ItemPersonalMessageTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder's own view type picks the cast, so it always matches the layout created for
        // it.
        if (holder.itemViewType == VIEW_TYPE_CELL)
            (holder as ItemViewHolder).bind(item, position)
        else
            (holder as HeaderViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemPersonalMessageContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item, position: Int) {
            binding.textTitle.text = item.title
            binding.textValue.text = item.value
            // Returning true marks the long press as handled, so it is not passed on further.
            binding.textValue.setOnLongClickListener{
                clickListener.onItemClick(item, position)
                true
            }
        }
    }

    inner class HeaderViewHolder(
        private val binding: ItemPersonalMessageTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Headers show only the title; the item's value is not displayed.
         */
        fun bind(item: Item, position: Int) {
            binding.textTitle.text = item.title
        }
    }
}
