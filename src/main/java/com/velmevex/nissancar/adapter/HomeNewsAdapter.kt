/*
 * Renders slider entries as cards with a title and a rounded image fetched by Glide. Each card's
 * tap is passed, with its item and position, to the OnItemClickListener. The adapter only reads
 * the list it was given and never changes it.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemHomeNewsBinding
import com.velmevex.nissancar.models.AppSlidersModel

class HomeNewsAdapter(
    private val items: ArrayList<AppSlidersModel.Sliders>,
    private val clickListener: OnItemClickListener,
) : RecyclerView.Adapter<HomeNewsAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemHomeNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        // Binding is handed to the holder, which sets the title, image and click listener afresh
        // on each call, so recycled holders carry nothing over.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemHomeNewsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: AppSlidersModel.Sliders,
            position: Int,
        ) {
            binding.textTitle.text = item.title

            // The demo_login_header drawable shows until imgUrl loads. The image is centre-cropped
            // to fill the view, and then its corners are rounded with a radius of 20 pixels, in
            // the order the transformations are listed.
            Glide
                .with(itemView.context)
                .load(item.imgUrl)
                .placeholder(R.drawable.demo_login_header)
                .centerCrop()
                .transform(CenterCrop(), RoundedCorners(20))
                .into(binding.imagePhoto)

            binding.root.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(
            item: AppSlidersModel.Sliders,
            position: Int,
        )
    }
}
