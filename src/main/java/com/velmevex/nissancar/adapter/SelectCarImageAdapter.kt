/*
 * Shows vehicle images loaded with Glide and marks the chosen one with an icon driven by each
 * image's isSelected flag. A tap first reports the image to the OnItemClickListener and then
 * toggles its flag. If the image is now selected, every other image in the list is cleared, so
 * only that one stays selected. The whole list is then rebound.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemSelectCarImageBinding
import com.velmevex.nissancar.models.GetVehicleImageListModel

class SelectCarImageAdapter(
    private val items: ArrayList<GetVehicleImageListModel.Images>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSelectCarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemSelectCarImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleImageListModel.Images, position: Int) {
            // The placeholder shows while the image loads; because holders are reused, Glide
            // replaces any earlier request made for the same ImageView.
            Glide.with(itemView.context).load(item.url).placeholder(R.drawable.car_service_car_default).into(binding.imageCar)

            when (item.isSelected) {
                true -> binding.iconSelected.visibility = View.VISIBLE
                else -> binding.iconSelected.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                // The listener runs before the toggle, so it sees the selection flag as it was
                // before this tap.
                clickListener.onItemClick(item, position)
                item.isSelected = !item.isSelected

                // Only one image may be selected at a time
                if (item.isSelected) {
                    items.map {
                        if (it == item) {
                            it.isSelected = true
                        } else {
                            it.isSelected = false
                        }
                    }
                }

                // The whole list is rebound because clearing the other items can change the icon
                // on any row, not just the tapped one.
                notifyDataSetChanged()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: GetVehicleImageListModel.Images, position: Int)
    }
}
