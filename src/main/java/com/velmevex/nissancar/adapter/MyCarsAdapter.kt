/*
 * Shows the member's vehicles as rows with model, nickname, plate, bonus and photo. The type
 * chosen at construction decides what each row's action button does: make the car the default, or
 * remove it. The adapter works on the caller's mutable list by reference, so both actions change
 * that list directly. Each button tap is reported through the single OnItemClickListener.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemMyCarsBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberVehiclesModel

/**
 * Because items is held by reference, removals and default-flag changes made here are seen by
 * whoever passed the list in.
 */
class MyCarsAdapter(
    private val items: MutableList<GetMemberVehiclesModel.PlateNo>,
    private val type: Type,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMyCarsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
        private val binding: ItemMyCarsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GetMemberVehiclesModel.PlateNo, position: Int) {
            binding.textModel.text = item.carModel
            // A null nickname falls back to the fixed label.
            binding.textTitle.text = item.nickname?.safeSubstring(0, 10) ?: "我的愛車"
            binding.textLicensePlate.text = item.plateNo
            binding.textBonus.text = item.bonus.toCommaSeparatedString()
            // The placeholder drawable stays in the image until Glide has loaded item.image.
            Glide.with(itemView.context)
                .load(item.image)
                .placeholder(R.drawable.car_service_car_default)
                .into(binding.imageCar)

            // Both views are set in each branch because holders are recycled and would otherwise
            // keep the previous row's state. In SETTING mode this hides the action on the default
            // row.
            if (item.isDefault) {
                binding.imageDefaultMark.visibility = View.VISIBLE
                binding.textAction.visibility = View.GONE
            } else {
                binding.imageDefaultMark.visibility = View.GONE
                binding.textAction.visibility = View.VISIBLE
            }

            // 設定按鈕點擊事件
            when (type) {
                Type.SETTING -> {
                    binding.textAction.text = "設為預設"
                    binding.textAction.setOnClickListener {
                        // The listener runs before the flag flips, so it still sees the item's old
                        // isDefault value.
                        clickListener.onItemClick(item, position)
                        item.isDefault = !item.isDefault

                        // Turning one item on clears all the others, so at most one default
                        // remains. For example, tapping the third of three rows leaves the flags
                        // false, false, true.
                        if (item.isDefault) {
                            items.forEach { plateNo ->
                                if (plateNo == item) {
                                    plateNo.isDefault = true
                                } else {
                                    plateNo.isDefault = false
                                }
                            }
                        }

                        // Every row is rebound so each default mark and action button reflects the
                        // new flags.
                        notifyDataSetChanged()
                    }
                }

                Type.EDIT -> {
                    binding.textAction.visibility = View.VISIBLE
                    binding.textAction.text = "移除"
                    binding.textAction.setOnClickListener {
                        // The row is removed using its current adapter position. The listener
                        // receives the item and that same position.
                        val currentPosition = bindingAdapterPosition
                        removeItem(currentPosition)
                        clickListener.onItemClick(item, currentPosition)
                    }
                }
            }
        }
    }

    enum class Type {
        SETTING,
        EDIT
    }

    fun removeItem(position: Int) {
        // Out-of-range positions, including -1, are ignored, so the list and the removal
        // notification stay in step.
        if (position >= 0 && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
