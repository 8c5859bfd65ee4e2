/*
 * Shows a strip of images read from string-keyed maps, where only the last entry carries an
 * overlay that can be tapped. The image URL comes from each map's "imageUrl" key, and a tap on the
 * overlay sends the map and its position to the listener given at construction.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.databinding.ItemExploreMoreBinding

class ExploreMoreAdapter(private val items: ArrayList<HashMap<String, Any>>,private val clickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExploreMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val mHolder = holder as ItemViewHolder
        mHolder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemExploreMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HashMap<String, Any>, position: Int) {
            with(binding) {
                // The overlay is visible only at the last index, for example position 4 of 5
                // items; other rows set it to GONE, so their overlay click handler below cannot be
                // reached.
                if (items.size - 1 == position) {
                    layoutOverlay.visibility = View.VISIBLE
                } else {
                    layoutOverlay.visibility = View.GONE
                }
                // 圖片設置
                Glide.with(itemView.context)
                    .load(item["imageUrl"])
                    .into(imagePhoto)
                layoutOverlay.setOnClickListener {
                    clickListener.onItemClick(item, position)
                }
            }
        }
    }

    // 監聽器介面
    interface OnItemClickListener {
        fun onItemClick(item: HashMap<String, Any>, position: Int)
    }
}
