/*
 * Shows a list of stores as cards in a RecyclerView and reports card taps to a listener supplied
 * by the caller. onCreateViewHolder inflates a row binding, and onBindViewHolder fetches the store
 * at the given position and passes it to ItemViewHolder.bind, which fills the texts and wires the
 * click. The adapter keeps the caller's list by reference and never edits it.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemLocationsMainBinding
import com.velmevex.nissancar.models.GetStoresModel

class LocationsMainAdapter(
    private val items: ArrayList<GetStoresModel.Store>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent supplies the layout params, while false leaves attaching the row to the
        // RecyclerView.
        val binding = ItemLocationsMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemLocationsMainBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetStoresModel.Store, position: Int) {
            binding.textTitle.text = (item.dealer + item.dept)
            binding.textAddress.text = item.fullAddress
            // Set up click listener
            binding.cardView.setOnClickListener {
                // The position reported is the one captured when this row was last bound.
                clickListener.onItemClick(item, position)
            }
        }
    }

    // Click listener interface
    interface OnItemClickListener {
        fun onItemClick(item: GetStoresModel.Store, position: Int)
    }


}
