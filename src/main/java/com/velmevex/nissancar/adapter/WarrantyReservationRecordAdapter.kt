/*
 * Shows bookings as collapsible rows whose expanded state lives in each Booking's isOpen field.
 * Binding reads isOpen to pick the arrow icon and whether layoutContent is visible. Tapping the
 * header flips isOpen and has the adapter rebind that row, which applies the new state. Because
 * the state sits on the model, it survives holder recycling and rebinding.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemWarrantyReservationRecordBinding
import com.velmevex.nissancar.models.GetMemberBookingLogModel

class WarrantyReservationRecordAdapter(
    private val items: ArrayList<GetMemberBookingLogModel.Booking>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWarrantyReservationRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(
        private val binding: ItemWarrantyReservationRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetMemberBookingLogModel.Booking, position: Int) {
            binding.apply {

                // Same date layout as the reservation list: with 16 or more characters, the
                // weekday follows the first 10 characters and characters 10 to 15 come after it;
                // shorter or null values show as is.
                textTitle.text = if ((item.bookingdate ?: "").length >= 16) {
                    // Safely handle substring operations with null checks
                    (item.bookingdate?.substring(0, 10) ?: "") + (item.bookingday
                        ?: "") + (item.bookingdate?.substring(10, 16) ?: "")
                } else {
                    item.bookingdate
                }

                textStatus.text = item.statusbooking ?: ""
                textBookingType.text = item.bookingtype ?: ""
                textServiceSpecialist.text = if (item.svcadvisor != "" && item.svcadvisor != null) {
                    item.svcadvisor
                } else {
                    "不指定"
                }
                textTechnician.text = if (item.mechanic != "" && item.mechanic != null) {
                    item.mechanic
                } else {
                    "不指定"
                }
                textFactory.text = item.dept ?: ""

                // Both branches set icon and visibility so a recycled holder never keeps another
                // row's expanded look.
                if (!item.isOpen) {
                    buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                    layoutContent.visibility = View.GONE
                } else {
                    buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                    layoutContent.visibility = View.VISIBLE
                }


                // Flips the shared item's flag, then notifyItemChanged with the position captured
                // at bind time makes onBindViewHolder redraw the row in its new state.
                layoutHerder.setOnClickListener {
                    item.isOpen = !item.isOpen
                    notifyItemChanged(position)
                }

            }
        }
    }

}
