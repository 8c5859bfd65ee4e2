/*
 * Lists news items in a RecyclerView, each row showing a title, version text and a thumbnail, and
 * reports row taps to a listener supplied by the caller. Rows are created in onCreateViewHolder
 * and then filled by ItemViewHolder.bind with the item at the bound position, taken from the list
 * held by reference.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemMapResourcesBinding
import com.velmevex.nissancar.models.GetUpdateNewsModel

class MapResourcesAdapter(
    private val items: ArrayList<GetUpdateNewsModel.New>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMapResourcesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every view type.
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemMapResourcesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetUpdateNewsModel.New, position: Int) {
            binding.textTitle.text = item.title
            binding.textVersion.text = item.versionInfo
            // Glide loads the thumbnail asynchronously and shows the placeholder while it loads.
            // The request is tied to the ImageView, so a recycled row does not keep the previous
            // item's image.
            Glide.with(itemView.context)
                .load(item.thumbUrl)
                .placeholder(R.drawable.default_image_not_found) // Loading state placeholder
                .into(binding.imagePhoto)

            // Set up click listener
            binding.root.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    // Click listener interface
    interface OnItemClickListener {
        fun onItemClick(item: GetUpdateNewsModel.New, position: Int)
    }

}
