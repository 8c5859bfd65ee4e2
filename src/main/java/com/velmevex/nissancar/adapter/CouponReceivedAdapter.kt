/*
 * Fills one row per coupon with its name, issuer, validity, value and usage terms. The opened set
 * holds which rows show their terms. Tapping a row's header flips its entry in the set and rebinds
 * only that row, so bind shows the new state.
 */
package com.velmevex.nissancar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemCouponReceivedBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetOneIdCouponsModel

/**
 * The coupons the member holds, as rows that open to show their terms (as VoucherAdapter does).
 */
class CouponReceivedAdapter(private val items: ArrayList<GetOneIdCouponsModel.Coupon>, private val context: Context) :
    RecyclerView.Adapter<CouponReceivedAdapter.ItemViewHolder>() {

    /** The positions of the rows that are open. */
    private val opened = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemCouponReceivedBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(private val binding: ItemCouponReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetOneIdCouponsModel.Coupon, position: Int) {
            binding.textTitle.text = item.name
            binding.textMark.text = item.issueBuName
            // Only the first ten characters of each date are shown.
            binding.textUsedDate.text = "使用期限：${item.startDate?.safeSubstring(0, 10)} ~ ${item.endDate?.safeSubstring(0, 10)}"
            binding.textDenomination.text = "${item.discountValue}元"
            // When no minimum spend is given, 0元 is shown; when no per-use limit is given, 1張 is
            // shown.
            binding.textMinimumAmount.text = "${item.minSpendAmount ?: 0}元"
            binding.textSingleLimitedNumber.text = "${item.maxCouponsPerUse ?: 1}張"
            binding.textConditionsOfUse.text = item.usageConditions
            // A null or empty description shows "-".
            binding.textOtherRestrictions.text = if (item.description.isNullOrEmpty()) "-" else item.description

            // Open state is tracked by position, not by coupon, so if the list changes, a row that
            // was open stays open at that position.
            val isOpen = opened.contains(position)
            binding.buttonOpen.setImageResource(if (isOpen) R.drawable.icon_up_arrow else R.drawable.icon_dropdown_arrow)
            binding.layoutContent.visibility = if (isOpen) View.VISIBLE else View.GONE
            binding.layoutHerder.setOnClickListener {
                // remove returns false when the row was closed, so this one line both opens and
                // closes it.
                if (!opened.remove(position)) opened.add(position)
                notifyItemChanged(position)
            }
        }
    }
}
