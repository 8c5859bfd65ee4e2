/*
 * Loads each light's picture with Glide into a grid cell and passes taps, with the item and its
 * position, to the listener. updateItems changes which lights are shown by refilling the list the
 * adapter holds and redrawing everything.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemDashboardLightBinding
import com.velmevex.nissancar.models.GetDashboardIconsModel

/** The grid of dashboard light icons of one tab; a tap hands the light on. */
class DashboardLightAdapter(
    private val items: ArrayList<GetDashboardIconsModel.Indicator>,
    private val clickListener: OnItemClickListener,
) : RecyclerView.Adapter<DashboardLightAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemDashboardLightBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The position is passed on to the listener as it was when the row was bound.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount() = items.size

    /** Shows another tab's lights; the list handed in is copied. */
    fun updateItems(newItems: List<GetDashboardIconsModel.Indicator>) {
        // items is the same list that was passed to the constructor, so clearing and refilling it
        // also changes that caller's list.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemDashboardLightBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetDashboardIconsModel.Indicator, position: Int) {
            Glide.with(itemView.context)
                .load(item.picUrl)
                .placeholder(R.drawable.default_image_not_found)
                .into(binding.imageIcon)
            binding.root.setOnClickListener { clickListener.onItemClick(item, position) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: GetDashboardIconsModel.Indicator, position: Int)
    }
}
