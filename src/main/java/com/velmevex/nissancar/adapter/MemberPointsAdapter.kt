/*
 * Lists a member's point history rows in a RecyclerView, with no click handling. Each bound row
 * shows the reason, a date built from two fields, and a point amount whose sign is chosen from the
 * trade type string.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemMemberPointsBinding
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberPointsHistoryModel

class MemberPointsAdapter(
    private val items: ArrayList<GetMemberPointsHistoryModel.Histories>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMemberPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem,position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemMemberPointsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetMemberPointsHistoryModel.Histories,position: Int) {
            binding.textTitle.text = item.reason
            // Null parts become empty strings. Two nulls give an empty date, and one null leaves
            // just the other part.
            binding.textDate.text = (item.tradeTime ?: "") + (item.tradeDay ?: "")
            // Matching is on exact string values. The first two listed types get a plus prefix and
            // the next two get a minus prefix. Any other value, null included, gets no prefix.
            when (item.tradeType) {
                "贈點", "返還" -> {
                    binding.textPoints.text = "+" + (item.point?.let { toCommaSeparatedString(it) }) + "點"
                }
                "扣點", "收回" -> {
                    binding.textPoints.text = "-" + (item.point?.let { toCommaSeparatedString(it) }) + "點"
                }
                else -> {
                    // With no prefix here, any sign shown comes only from the text that
                    // toCommaSeparatedString returns.
                    binding.textPoints.text = (item.point?.let { toCommaSeparatedString(it) }) + "點"
                }
            }
        }
    }

}
