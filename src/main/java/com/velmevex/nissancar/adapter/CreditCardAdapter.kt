/*
 * Binds each card's number, default tick and delete button. Both actions are passed to the
 * listener with that card; this adapter does not change the list itself.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemCreditCardBinding
import com.velmevex.nissancar.models.UnbindCreditCardModel.Response.AppData.CardData

/** The member's payment cards: number, default tick (tap to make default) and delete. */
class CreditCardAdapter(
    private val items: List<CardData>,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<CreditCardAdapter.ItemViewHolder>() {

    interface OnItemClickListener {
        fun onSetDefault(item: CardData)
        fun onDelete(item: CardData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemCreditCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // A card with no number shows an empty text.
        holder.binding.textCardNo.text = item.cardNo ?: ""
        holder.binding.switchDefault.setImageResource(if (item.isDefault) R.drawable.icon_tick_true else R.drawable.icon_tick_false)
        // Tapping the tick on the card that is already the default does nothing.
        holder.binding.switchDefault.setOnClickListener { if (!item.isDefault) listener.onSetDefault(item) }
        holder.binding.deleteCard.setOnClickListener { listener.onDelete(item) }
    }

    override fun getItemCount() = items.size

    /**
     * The binding is public because onBindViewHolder sets the views directly from the adapter.
     */
    class ItemViewHolder(val binding: ItemCreditCardBinding) : RecyclerView.ViewHolder(binding.root)
}
