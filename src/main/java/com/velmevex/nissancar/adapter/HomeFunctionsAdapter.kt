/*
 * Lays out function entries described by string-keyed maps, each of which supplies a "title" and
 * an "icon". onBindViewHolder copies those two values into the holder's views. A tap on a row
 * passes the whole map and its position to the OnItemClickListener given at construction.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemHomeFunctionsBinding

class HomeFunctionsAdapter(
    private val items: ArrayList<HashMap<String, Any>>,
    private val onItemClick: OnItemClickListener,
) : RecyclerView.Adapter<HomeFunctionsAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemHomeFunctionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val item = items[position]

        holder.title.text = item["title"].toString()
        // The "icon" value must be an Int drawable resource ID, or this cast throws. The title
        // goes through toString, so its value may be of any type.
        holder.icon.setImageResource(item["icon"] as Int)

        holder.view.setOnClickListener {
            onItemClick.onItemClick(item, position)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemHomeFunctionsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val title = binding.textTitle
        val icon = binding.imageIcon
        val view = binding.root
    }

    interface OnItemClickListener {
        fun onItemClick(
            item: HashMap<String, Any>,
            position: Int,
        )
    }
}
