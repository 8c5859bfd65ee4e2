/*
 * Shows a list of question-and-answer rows where tapping a row's header folds its answer open or
 * shut. The open state lives in each GetFAQModel.Item itself. bind reads isOpen to choose the
 * arrow icon and the visibility of the answer. The header's click flips isOpen and asks
 * RecyclerView to rebind that row, which runs bind again with the new state.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemFaqBinding
import com.velmevex.nissancar.models.GetFAQModel

class FAQAdapter(
    private val items: List<GetFAQModel.Item>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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

    inner class ItemViewHolder(
        private val binding: ItemFaqBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: GetFAQModel.Item,
            position: Int,
        ) {
            binding.textTitle.text = item.question
            binding.textContent.text = item.answer
            // Both branches set the icon and the visibility, so a recycled holder never keeps the
            // look of the row last bound to it. A closed row uses GONE, so the hidden answer takes
            // no space.
            if (!item.isOpen) {
                binding.buttonOpen.setImageResource(R.drawable.icon_dropdown_arrow)
                binding.layoutContent.visibility = View.GONE
            } else {
                binding.buttonOpen.setImageResource(R.drawable.icon_up_arrow)
                binding.layoutContent.visibility = View.VISIBLE
            }
            binding.layoutHerder.setOnClickListener {
                // The flag must change first, because notifyItemChanged only schedules a rebind
                // and that rebind reads the new isOpen. For example, a closed item becomes open,
                // and its answer then shows with the up arrow.
                item.isOpen = !item.isOpen
                notifyItemChanged(position)
            }
        }
    }
}
