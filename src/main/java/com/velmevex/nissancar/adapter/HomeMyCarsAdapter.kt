/*
 * Shows the member's vehicles as cards with a nickname, model, plate number, bonus, a photo loaded
 * by Glide and a mark on the default car. Each card reports two kinds of tap to the
 * OnItemClickListener. A tap on the whole card goes to onItemClick. A tap on textStatus goes to
 * onReverseClick, which does nothing unless the listener overrides it. getItem lets callers read
 * the vehicle at a position without holding the list themselves.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemHomeMyCarsBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberVehiclesModel

class HomeMyCarsAdapter(
    private val items: List<GetMemberVehiclesModel.PlateNo>,
    private val clickListener: OnItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemHomeMyCarsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getItem(position: Int): GetMemberVehiclesModel.PlateNo = items[position]

    inner class ItemViewHolder(
        private val binding: ItemHomeMyCarsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: GetMemberVehiclesModel.PlateNo,
            position: Int,
        ) {
            // With no nickname the title falls back to a fixed default text. A nickname is passed
            // through safeSubstring with 0 and 10 before it is shown.
            binding.textTitle.text = (item.nickname?.safeSubstring(0, 10) ?: "我的愛車")
            binding.textModel.text = item.carModel
            binding.textLicensePlate.text = item.plateNo
            // The bonus is written when it is non-null. Otherwise textBonus is cleared so a
            // recycled holder does not show the text from the item last bound to it.
            binding.textBonus.text = item.bonus?.let { it.toCommaSeparatedString() } ?: ""

            // The placeholder shows until the image arrives. Loading into the same ImageView
            // replaces any request left from the car previously bound to this holder.
            Glide
                .with(itemView.context)
                .load(item.image)
                .placeholder(R.drawable.car_service_car_default)
                .into(binding.imageCar)

            // Both branches set the visibility, so a recycled holder does not keep another car's
            // default mark.
            if (item.isDefault) {
                binding.imageDefaultMark.visibility = View.VISIBLE
            } else {
                binding.imageDefaultMark.visibility = View.GONE
            }

            binding.textStatus.setOnClickListener {
                clickListener.onReverseClick(item, position)
            }

            itemView.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(
            item: GetMemberVehiclesModel.PlateNo,
            position: Int,
        )

        /**
         * Has an empty default body, so a listener only implements it when it cares about taps on
         * textStatus.
         */
        fun onReverseClick(
            item: GetMemberVehiclesModel.PlateNo,
            position: Int,
        ) {}
    }
}
