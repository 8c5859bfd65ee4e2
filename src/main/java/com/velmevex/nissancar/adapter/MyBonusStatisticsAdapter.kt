/*
 * Lists a vehicle's bonus transactions in a RecyclerView, with no click handling.
 * ItemViewHolder.bind builds a date from tranDate and tranDay, shows the reason, and formats the
 * issued bonus with a plus sign only when it is above zero.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemMyBonusStatisticsBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetVehicleBonusStateModel

class MyBonusStatisticsAdapter(
    private val items: List<GetVehicleBonusStateModel.VehicleBonusState>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMyBonusStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem,position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemMyBonusStatisticsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleBonusStateModel.VehicleBonusState, position: Int) {
            // tranDate goes through toString before safeSubstring(0,10), and a null tranDay adds
            // nothing.
            binding.textDate.text = (item.tranDate.toString().safeSubstring(0,10)) + (item.tranDay ?: "")
            binding.textTitle.text = item.reason.toString()
            // A null issueBonus leaves textPoints empty.
            binding.textPoints.text = ""
            item.issueBonus?.let {
                // Only values whose toInt() is above zero get a plus. For example, 0 shows without
                // a sign, and a negative value shows whatever sign toCommaSeparatedString returns.
                if (it.toInt() > 0){
                    binding.textPoints.text = "+" + toCommaSeparatedString(item.issueBonus)
                } else {
                    binding.textPoints.text = toCommaSeparatedString(item.issueBonus)
                }
            }
        }
    }

}
