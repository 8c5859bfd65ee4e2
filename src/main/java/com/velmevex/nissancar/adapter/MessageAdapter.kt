/*
 * Shows notification messages in a RecyclerView, each with an image, title, subtitle, date and a
 * background that reflects read status, and forwards row taps to a listener supplied by the
 * caller. ItemViewHolder.bind sets every view on each bind, so a recycled row carries nothing over
 * from its last item.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemMessageBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetNotificationsModel

class MessageAdapter(
    private val items: ArrayList<GetNotificationsModel.Notification>,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as ItemViewHolder).bind(currentItem, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetNotificationsModel.Notification, position: Int) {
            // Glide loads the image asynchronously, with the placeholder shown while it loads.
            Glide.with(itemView.context)
                .load(item.image)
                .placeholder(R.drawable.default_image_not_found) // Loading state placeholder
                .into(binding.imagePhoto)
            binding.textTitle.text = item.title.toString()
            binding.textTips.text = item.subtitle.toString()
            // safeSubstring(0,10) keeps the start of the time text. A null sendTime passes null,
            // which leaves the TextView empty.
            binding.textDate.text = item.sendTime?.safeSubstring(0,10)

            // Only the exact value R counts as read and gets white. Any other value, null
            // included, gets pink_light. Both branches set a color, so a recycled row never keeps
            // the previous row's background.
            if (item.readStatus == "R"){
                binding.layoutCell.setBackgroundResource(R.color.white)
            } else {
                binding.layoutCell.setBackgroundResource(R.color.pink_light)
            }

            // Set up click listener
            binding.layoutCell.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }

    // Click listener interface
    interface OnItemClickListener {
        fun onItemClick(item: GetNotificationsModel.Notification, position: Int)
    }

}
