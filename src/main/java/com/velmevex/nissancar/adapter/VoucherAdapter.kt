/*
 * Shows a vehicle's coupons as a list of collapsible cards, picking one of two row layouts per
 * coupon: a single-coupon detail card, or a group card that holds its own nested list of vouchers.
 * The expanded or collapsed state is kept in each coupon's isOpen flag, not in the view holders. A
 * header tap flips that flag and asks the owning adapter to rebind the row. Rebinding then sets
 * the arrow icon and the content visibility from the flag.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemVoucherABinding
import com.velmevex.nissancar.databinding.ItemVoucherBBinding
import com.velmevex.nissancar.databinding.ItemVoucherCBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetVehicleDmsCouponModel
import java.util.ArrayList

class VoucherAdapter(private val items: ArrayList<GetVehicleDmsCouponModel.Coupon>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row view types: VIEW_TYPE_ONE uses the single-coupon layout and VIEW_TYPE_SECOND uses the
     * group layout with a nested list.
     */
    companion object {
        const val VIEW_TYPE_ONE = 0
        const val VIEW_TYPE_SECOND = 1
    }

    /**
     * A coupon with any entries in vouchers gets the group layout. For example, a coupon with 3
     * vouchers gets VIEW_TYPE_SECOND, and one with 0 gets VIEW_TYPE_ONE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].vouchers.size > 0) VIEW_TYPE_SECOND else VIEW_TYPE_ONE
    }

    /**
     * Any view type other than VIEW_TYPE_ONE falls to the group layout, so the two branches cover
     * every value getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ONE -> {
                val binding =
                    ItemVoucherABinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }

            else -> {
                val binding =
                    ItemVoucherBBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SecondFloorViewHolder(binding)
            }
        }
    }

    /**
     * The casts depend on onCreateViewHolder having built the holder class that matches the same
     * itemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = items[position]
        if (holder.itemViewType == VIEW_TYPE_ONE) {
            (holder as ItemViewHolder).bind(item, position)
        } else {
            (holder as SecondFloorViewHolder).bind(item, position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Fills a single coupon card with its name, quantity, validity range, amounts, limits,
     * conditions and warranty label.
     */
    inner class ItemViewHolder(private val binding: ItemVoucherABinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleDmsCouponModel.Coupon, position: Int) {
            binding.textTitle.text = "${item.couponName} X ${item.qty}"
            // Only the first 10 characters of each date string are shown, through the
            // safeSubstring extension.
            binding.textUsedDate.text = "使用期限：${item.effectiveDate?.safeSubstring(0,10)} ~ ${item.expireDate?.safeSubstring(0,10)}"
            binding.textDenomination.text = "${item.value}元"
            binding.textMinimumAmount.text = "${item.minAmt}元"
            binding.textSingleLimitedNumber.text = "${item.limitQty}張"
            binding.textConditionsOfUse.text = item.useCondition
            // Because the elvis binds tighter than ==, a custCondition that is null or empty is
            // shown as "-".
            binding.textOtherRestrictions.text = "${if(item.custCondition?:"" == "") "-" else item.custCondition}"

            // The warranty label is shown only when regularRo is exactly "V". A null regularRo
            // hides the label.
            if(item.regularRo?:"" == "V"){
                binding.textWarrantyLabel.visibility = View.VISIBLE
            }else{
                binding.textWarrantyLabel.visibility = View.GONE
            }

            if (!item.isOpen) {
                binding.buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                binding.layoutContent.visibility = View.GONE
            } else {
                binding.buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                binding.layoutContent.visibility = View.VISIBLE
            }
            // The flag is changed on the model object, so the state survives view recycling.
            // notifyItemChanged then rebinds this row to redraw it.
            binding.layoutHerder.setOnClickListener {
                item.isOpen = !item.isOpen
                notifyItemChanged(position)
            }
        }
    }

    inner class SecondFloorViewHolder(private val binding: ItemVoucherBBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleDmsCouponModel.Coupon, position: Int) {
            // The group title shows the total of all voucher quantities, with null counted as 0.
            // For example, quantities 2, null and 3 show "X 5".
            var qty = 0
            item.vouchers.forEach {
                qty += it.qty ?: 0
            }
            binding.textTitle.text = "${item.couponName} X ${qty}"
            // A new layout manager and sub-adapter are attached on every bind, so the nested list
            // always reflects the current vouchers list.
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            binding.recyclerView.adapter = VoucherSubAdapter(item.vouchers)
            if (!item.isOpen) {
                binding.buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                binding.layoutContent.visibility = View.GONE
            } else {
                binding.buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                binding.layoutContent.visibility = View.VISIBLE
            }
            binding.layoutHerder.setOnClickListener {
                item.isOpen = !item.isOpen
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Nested, non-inner adapter for the vouchers inside a group card. Each voucher uses the third
     * card layout, with the same fields and rules as the single-coupon card.
     */
    class VoucherSubAdapter(private val items: ArrayList<GetVehicleDmsCouponModel.Coupon>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                ItemVoucherCBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var item = items[position]
            (holder as ItemViewHolder).bind(item, position)
        }

        override fun getItemCount(): Int = items.size

        /**
         * This holder is inner to VoucherSubAdapter, so its notifyItemChanged rebinds only the
         * voucher row inside the nested list, not the outer group row.
         */
        inner class ItemViewHolder(private val binding: ItemVoucherCBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: GetVehicleDmsCouponModel.Coupon, position: Int) {
                binding.textTitle.text = "${item.couponName} X ${item.qty}"
                binding.textUsedDate.text = "使用期限：${item.effectiveDate?.safeSubstring(0,10)} ~ ${item.expireDate?.safeSubstring(0,10)}"
                binding.textDenomination.text = "${item.value}元"
                binding.textMinimumAmount.text = "${item.minAmt}元"
                binding.textSingleLimitedNumber.text = "${item.limitQty}張"
                binding.textConditionsOfUse.text = item.useCondition
                binding.textOtherRestrictions.text = "${if(item.custCondition?:"" == "") "-" else item.custCondition}"

                if(item.regularRo?:"" == "V"){
                    binding.textWarrantyLabel.visibility = View.VISIBLE
                }else{
                    binding.textWarrantyLabel.visibility = View.GONE
                }

                if (!item.isOpen) {
                    binding.buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                    binding.layoutContent.visibility = View.GONE
                } else {
                    binding.buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                    binding.layoutContent.visibility = View.VISIBLE
                }
                binding.layoutHerder.setOnClickListener {
                    item.isOpen = !item.isOpen
                    notifyItemChanged(position)
                }
            }
        }
    }
}
