/*
 * Shows a list of text rows where some entries act as section headers and the rest as clickable
 * cells. Each Item's type becomes an integer view type, that integer picks which layout binding is
 * inflated, and binding then casts the holder back to the matching class, so the three overrides
 * must agree on the two constants. Only cell rows attach a click handler, which reports the item
 * and its bound position to the item's own listener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemEquityZoneBinding
import com.velmevex.nissancar.databinding.ItemEquityZoneHeaderBinding

class EquityZoneAdapter(private val items: ArrayList<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These view-type codes are shared by getItemViewType, onCreateViewHolder and
         * onBindViewHolder, so changing one without the others breaks the holder casts.
         */
        const val VIEW_TYPE_CELL = 0
        const val VIEW_TYPE_HEADER = 1
    }

    /**
     * Row data where type defaults to CELL; listener is read only by cell rows, so a header's
     * listener is never called.
     */
    data class Item(
        val type: TYPE = TYPE.CELL,
        val name: String,
        val listener: OnItemClickListener? = null
    )

    enum class TYPE {
        HEADER,
        CELL
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.type == TYPE.HEADER) VIEW_TYPE_HEADER else VIEW_TYPE_CELL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_CELL gets the header layout.
        return if (viewType == VIEW_TYPE_CELL) {
            val binding = ItemEquityZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        } else {
            val binding = ItemEquityZoneHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This branches on the holder's own view type rather than the item's, so the cast always
        // matches the layout made in onCreateViewHolder.
        when(holder.itemViewType) {
            VIEW_TYPE_CELL -> {
                val mHolder = holder as ItemViewHolder
                mHolder.bind(item, position)
            }
            else -> {
                val mHolder = holder as HeaderViewHolder
                mHolder.bind(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemEquityZoneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item, position: Int) {
            with(binding) {
                textTitle.text = item.name
                root.setOnClickListener {
                    // If the item has no listener, the click does nothing.
                    item.listener?.onItemClick(item, position)
                }
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ItemEquityZoneHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item, position: Int) {
            with(binding) {
                textTitle.text = item.name
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: Item, position: Int)
    }
}
