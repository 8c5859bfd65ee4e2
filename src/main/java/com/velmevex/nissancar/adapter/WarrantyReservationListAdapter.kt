/*
 * Lists bookings one row per Booking, with cancel and optional booking actions reported to
 * OnItemClickListener. Each row shows the booking date merged with its weekday, plus status, type,
 * advisor, mechanic, department and odometer. Missing text falls back to empty or 不指定. The
 * isShowBookingButton flag is fixed at construction and applies to every row alike.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemWarrantyReservationListBinding
import com.velmevex.nissancar.models.GetMemberBookingLogModel

class WarrantyReservationListAdapter(
    private val items: ArrayList<GetMemberBookingLogModel.Booking>,
    private val isShowBookingButton: Boolean,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWarrantyReservationListBinding.inflate(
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
        private val binding: ItemWarrantyReservationListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetMemberBookingLogModel.Booking, position: Int) {
            binding.apply {

                // With 16 or more characters, bookingday is spliced between the first 10
                // characters and characters 10 to 15. For example, a 19-character value keeps its
                // first 16 characters, gets the weekday inserted after the tenth and loses its
                // last 3. Shorter or null dates are shown unchanged.
                textTitle.text = if ((item.bookingdate ?: "").length >= 16) {
                    // Safely handle substring operations with null checks
                    (item.bookingdate?.substring(0, 10) ?: "") + (item.bookingday
                        ?: "") + (item.bookingdate?.substring(10, 16) ?: "")
                } else {
                    item.bookingdate
                }
                textStatus.text = item.statusbooking ?: ""
                textBookingType.text = item.bookingtype ?: ""
                // Null and empty advisor names both display 不指定; the mechanic field below follows
                // the same rule.
                textServiceSpecialist.text = if (item.svcadvisor != "" && item.svcadvisor != null) {
                    item.svcadvisor
                } else {
                    "不指定"
                }
                textTechnician.text = if (item.mechanic != "" && item.mechanic != null){
                    item.mechanic
                }else{
                    "不指定"
                }
                textFactory.text = item.dept ?: ""
                textOdo.text = item.odo.toString()

                // Cancel is wired on every row regardless of the booking flag.
                buttonCancel.setOnClickListener {
                    clickListener.onCancelClick(item, position)
                }

                // Both branches set visibility, so the booking button and its spacer always match
                // the flag. When hidden, no booking listener is attached.
                if (isShowBookingButton) {
                    buttonBooking.visibility = View.VISIBLE
                    viewButtonInterval.visibility = View.VISIBLE
                    buttonBooking.setOnClickListener {
                        clickListener.onBookingClick(item, position)
                    }
                } else {
                    buttonBooking.visibility = View.GONE
                    viewButtonInterval.visibility = View.GONE
                }

            }
        }
    }

    interface OnItemClickListener {
        fun onBookingClick(item: GetMemberBookingLogModel.Booking, position: Int)
        fun onCancelClick(item: GetMemberBookingLogModel.Booking, position: Int)
    }

}
