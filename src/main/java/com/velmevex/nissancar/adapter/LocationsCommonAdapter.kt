/*
 * Lists stores with their dealer, department and address, in one of two modes chosen at
 * construction. In VIEW mode each row shows call and navigation buttons. In EDIT mode it shows a
 * remove button that drops the row from the list and then tells the listener. Every tap, including
 * a tap on the whole row, goes to the OnItemClickListener along with the store. The ArrayList is
 * changed in place, so the caller's list loses removed stores too.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemLocationsCommonBinding
import com.velmevex.nissancar.models.GetStoresModel

class LocationsCommonAdapter(
    private val items: ArrayList<GetStoresModel.Store>,
    private val type: Type,
    private val clickListener: OnItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemLocationsCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemLocationsCommonBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: GetStoresModel.Store,
            position: Int,
        ) {
            // Dealer and department are joined with no separator between them.
            binding.textTitle.text = "${item.dealer}${item.dept}"
            binding.textAddress.text = item.fullAddress

            itemView.setOnClickListener {
                // The row tap reads bindingAdapterPosition when the tap happens, so it gives the
                // row's current place even after earlier rows were removed.
                clickListener.onItemClick(item, bindingAdapterPosition)
            }

            // Each branch sets the visibility of all three buttons, so which buttons show depends
            // only on type.
            when (type) {
                Type.VIEW -> {
                    binding.buttonCall.visibility = View.VISIBLE
                    binding.buttonNavigation.visibility = View.VISIBLE
                    binding.buttonRemove.visibility = View.GONE

                    binding.buttonCall.setOnClickListener { clickListener.onCallClick(item, position) }
                    binding.buttonNavigation.setOnClickListener { clickListener.onNavigationClick(item, position) }
                }
                Type.EDIT -> {
                    binding.buttonCall.visibility = View.GONE
                    binding.buttonNavigation.visibility = View.GONE
                    binding.buttonRemove.visibility = View.VISIBLE

                    binding.buttonRemove.setOnClickListener {
                        // The row is removed before the listener runs, so the listener sees the
                        // list without it. bindingAdapterPosition counts rows removed since this
                        // bind, and the callback gets that same current position.
                        val currentPosition = bindingAdapterPosition
                        removeItem(currentPosition)
                        clickListener.onRemoveClick(item, currentPosition)
                    }
                }
            }
        }
    }

    /**
     * Removes one store and notifies only that row, so only it animates out. The later rows shift
     * down by one. For example, removing index 2 of 5 leaves 4 items, and the old index 3 becomes
     * 2.
     */
    fun removeItem(position: Int) {
        // A position outside the list removes nothing and sends no notification. This includes
        // NO_POSITION (-1), which is reported while a row is being removed.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(
            item: GetStoresModel.Store,
            position: Int,
        )

        fun onCallClick(
            item: GetStoresModel.Store,
            position: Int,
        )

        fun onNavigationClick(
            item: GetStoresModel.Store,
            position: Int,
        )

        fun onRemoveClick(
            item: GetStoresModel.Store,
            position: Int,
        )
    }

    /**
     * VIEW shows the call and navigation buttons, and EDIT shows only the remove button.
     */
    enum class Type {
        VIEW,
        EDIT,
    }
}
