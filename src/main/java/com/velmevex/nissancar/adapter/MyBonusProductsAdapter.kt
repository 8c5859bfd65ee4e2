/*
 * Lists redeemable bonus products in a RecyclerView with name, bonus text, description and
 * thumbnail, and reports row taps to a listener supplied by the caller. The list can be swapped
 * through updateData, which replaces the list reference and forces a full rebind. The rebind means
 * click handlers then capture the new items and positions.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemMyBonusProductsBinding
import com.velmevex.nissancar.models.GetVehicleBonusRedeemableModel

class MyBonusProductsAdapter(
    private var items: ArrayList<GetVehicleBonusRedeemableModel.Product>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMyBonusProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem, position)
    }

    override fun getItemCount() = items.size

    // Method to update the data - SIMPLE APPROACH
    fun updateData(newList: ArrayList<GetVehicleBonusRedeemableModel.Product>) {
        // The adapter keeps the passed list itself rather than a copy. Later edits by the caller
        // show only after another notify call.
        this.items = newList
        // notifyDataSetChanged rebinds every visible row without item animations, since
        // RecyclerView is not told which rows changed.
        notifyDataSetChanged()  // This will just refresh the UI
    }

    inner class ItemViewHolder(private val binding: ItemMyBonusProductsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleBonusRedeemableModel.Product, position: Int) {
            binding.textTitle.text = item.name
            binding.textPoints.text = item.bonusDescription
            binding.textDes.text = item.pwcDescription
            Glide.with(itemView.context)
                .load(item.thumbUrl)
                .placeholder(R.drawable.default_image_not_found) // Loading state placeholder
                .into(binding.imagePhoto)

            // Set up click listener
            binding.root.setOnClickListener {
                // The item and position passed are those from this row's last bind.
                clickListener.onItemClick(item, position)
            }
        }
    }

    // Click listener interface
    interface OnItemClickListener {
        fun onItemClick(item: GetVehicleBonusRedeemableModel.Product, position: Int)
    }

}
