/*
 * Lists activities as cards with a status badge, title, date, price and photo, and forwards a tap
 * on a card to the listener given at construction. The adapter has one view type, so
 * onBindViewHolder casts every holder to ItemViewHolder. Binding first hides both badges and then
 * shows exactly one, because recycled rows keep the visibility set for an earlier item.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemEventRegistrationBinding
import com.velmevex.nissancar.models.GetActivityListModel

class EventRegistrationAdapter(private val items: ArrayList<GetActivityListModel.Activity>,private val clickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemEventRegistrationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = items[position]
        val mHolder = holder as ItemViewHolder
        mHolder.bind(activity, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemEventRegistrationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetActivityListModel.Activity, position: Int) {
            with(binding) {
                textStatusGray.visibility = View.INVISIBLE
                textStatusRed.visibility = View.INVISIBLE

                // Only a status exactly equal to "活動預告" shows the gray badge with fixed text; any
                // other status, including null, shows the red badge.
                if (item.status == "活動預告") {
                    textStatusGray.visibility = View.VISIBLE
                    textStatusGray.text = "即將開放"
                } else {
                    textStatusRed.visibility = View.VISIBLE
                    // A null status falls back to signupStatus for the text, but the background
                    // choice below reads only status.
                    textStatusRed.text = item.status ?: item.signupStatus
                    // A status containing "報名已截止" or "報名額滿" gets a gray background and anything
                    // else gets red2, so a null status gives red2.
                    textStatusRed.background = if (item.status?.contains("報名已截止") == true) {
                        itemView.context.resources.getDrawable(R.color.gray, null)
                    } else if (item.status?.contains("報名額滿") == true) {
                        itemView.context.resources.getDrawable(R.color.gray, null)
                    } else itemView.context.resources.getDrawable(R.color.red2, null)
                }

                textTitle.text = item.name.toString()
                textDate.text = item.date.toString()
                textPrice.text = item.price.toString()
                // 活動圖片設置
                Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.default_image_not_found)
                    .into(imagePhoto)
                root.setOnClickListener {
                    // This is the position captured when the row was last bound.
                    clickListener.onItemClick(item, position)
                }
            }
        }
    }

    // 監聽器介面
    interface OnItemClickListener {
        fun onItemClick(item: GetActivityListModel.Activity, position: Int)
    }
}
