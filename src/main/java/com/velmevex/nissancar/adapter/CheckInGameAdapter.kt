package com.velmevex.nissancar.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemCheckInGameBinding
import com.velmevex.nissancar.models.CheckInModel

/**
 * The check-in month: one cell a day showing its day of the month; a stamped day is red, today
 * is outlined, the other days are grey.
 */
class CheckInGameAdapter(private val days: ArrayList<CheckInModel.Days>) :
    RecyclerView.Adapter<CheckInGameAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemCheckInGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(days[position])

    override fun getItemCount(): Int = days.size

    inner class ItemViewHolder(private val binding: ItemCheckInGameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(day: CheckInModel.Days) {
            // stampDate is yyyy-MM-dd; the cell shows the day.
            binding.textDate.text = day.stampDate?.substringAfterLast("-")?.trimStart('0') ?: ""
            val stamped = day.isPlayed == 1
            binding.cardDate.setCardBackgroundColor(Color.parseColor(if (stamped) "#E00034" else "#EEEEEE"))
            binding.textDate.setTextColor(Color.parseColor(if (stamped) "#FFFFFF" else "#333333"))
            binding.cardDate.strokeWidth = if (day.isToday == 1) 4 else 0
            binding.cardDate.strokeColor = Color.parseColor("#333333")
        }
    }
}
