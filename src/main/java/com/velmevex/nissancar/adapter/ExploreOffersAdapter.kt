/*
 * Shows discount news as image-only cards and reports a tapped card, with its bound position, to
 * the listener given at construction. With one view type, onBindViewHolder casts every holder to
 * ItemViewHolder. Each bind loads the item's thumbUrl through Glide and shows the not-found
 * drawable as a placeholder while it loads.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemExploreOffersBinding
import com.velmevex.nissancar.models.GetDiscountNewsModel

class ExploreOffersAdapter(private val items: ArrayList<GetDiscountNewsModel.New>,private val clickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExploreOffersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val new = items[position]
        val mHolder = holder as ItemViewHolder
        mHolder.bind(new, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemExploreOffersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetDiscountNewsModel.New, position: Int) {
            with(binding) {
                // 圖片設置
                Glide.with(itemView.context)
                    .load(item.thumbUrl)
                    .placeholder(R.drawable.default_image_not_found)
                    .into(imagePhoto)
                // The click handler is replaced on every bind, so a recycled card reports the item
                // and position from its latest bind.
                root.setOnClickListener {
                    clickListener.onItemClick(item, position)
                }
            }
        }
    }

    // 監聽器介面
    interface OnItemClickListener {
        fun onItemClick(item: GetDiscountNewsModel.New, position: Int)
    }
}
