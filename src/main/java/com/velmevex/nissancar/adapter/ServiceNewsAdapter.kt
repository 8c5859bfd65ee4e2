/*
 * Lists owner news items, each with a title and a thumbnail loaded by Glide. Taps on a row go to
 * the OnItemClickListener with the item and its position, and the list passed in is only read.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemServiceNewsBinding
import com.velmevex.nissancar.models.GetOwnerNewsModel

class ServiceNewsAdapter(private val items: List<GetOwnerNewsModel.New>, private val clickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemServiceNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemServiceNewsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetOwnerNewsModel.New, position: Int) {
            binding.textTitle.text = item.title

            // A default image is shown until the thumbnail arrives, and Glide drops any earlier
            // load aimed at this reused ImageView.
            Glide.with(itemView.context).load(item.thumbUrl).placeholder(R.drawable.default_image_not_found).into(binding.imagePhoto)

            binding.root.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    /**
     * Callback for the owner of the list; the position is the one captured when the row was last
     * bound, not one looked up at tap time.
     */
    interface OnItemClickListener {
        fun onItemClick(item: GetOwnerNewsModel.New, position: Int)
    }
}
