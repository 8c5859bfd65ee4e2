/*
 * Shows purchase discount entries as rows of source, date and signed amount. It reads the list
 * given at construction and has no click handling.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemMemberPointsBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetPurchaseDiscountModel

class ShoppingCreditAdapter(private val items: List<GetPurchaseDiscountModel.PurchaseDiscount>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMemberPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemMemberPointsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetPurchaseDiscountModel.PurchaseDiscount, position: Int) {
            binding.textTitle.text = item.source.toString()
            // sourceAt is turned into text and only its leading part up to index 10 is kept, with
            // short strings left to safeSubstring; a null sourceAt yields the text "null" before
            // the cut.
            binding.textDate.text = item.sourceAt.toString().safeSubstring(0, 10)

            // This default stays when amount is null, in which case the row reads "null".
            binding.textPoints.text = item.amount.toString()

            // Positive amounts are shown with a leading plus sign
            if (item.amount != null)
                // For example, 150 is shown as "+150", while 0 and -30 are shown unchanged as "0"
                // and "-30".
                when (item.amount!! > 0) {
                    true -> {
                        binding.textPoints.text = "+" + item.amount
                    }
                    else -> {
                        binding.textPoints.text = item.amount.toString()
                    }
                }
        }
    }
}
