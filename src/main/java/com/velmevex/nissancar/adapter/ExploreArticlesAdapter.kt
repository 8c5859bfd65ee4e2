/*
 * Shows posts as cards with a title, an author and an image loaded through Glide, and passes a
 * tapped post with its bound position to the listener given at construction. There is a single
 * view type, so every holder handed to onBindViewHolder is cast to ItemViewHolder.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemExploreArticlesBinding
import com.velmevex.nissancar.models.GetVehicleListModel

class ExploreArticlesAdapter(private val items: ArrayList<GetVehicleListModel.Posts>,private val clickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExploreArticlesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val posts = items[position]
        val mHolder = holder as ItemViewHolder
        mHolder.bind(posts, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemExploreArticlesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleListModel.Posts, position: Int) {
            with(binding) {
                textTitle.setText(item.title)
                textAuthor.setText(item.author)
                // Glide shows the default not-found drawable while the photo loads, so a recycled
                // card does not keep showing the earlier post's picture.
                Glide.with(itemView.context)
                    .load(item.imgUrl)
                    .placeholder(R.drawable.default_image_not_found)
                    .into(imagePhoto)
                root.setOnClickListener {
                    // The handler is replaced on every bind, so it reports the item and position
                    // from this row's latest bind.
                    clickListener.onItemClick(item, position)
                }
            }
        }
    }

    // 監聽器介面
    interface OnItemClickListener {
        fun onItemClick(item: GetVehicleListModel.Posts, position: Int)
    }
}
