/*
 * Lists a member's booked repair orders, each with three agreement ticks and agree, not-agree and
 * file buttons. Tapping a tick flips the matching flag on the order and rebinds the row. The bind
 * then picks which of the two decision buttons is enabled from the three flags. The decision and
 * file taps are passed to the caller through OnItemClickListener, together with the order and its
 * bound position.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.ItemWarrantyProgressOnlineBinding
import com.velmevex.nissancar.models.GetMemberBookingRepairOrderModel
import java.util.ArrayList

class WarrantyProgressOnlineAdapter(
    private val items: ArrayList<GetMemberBookingRepairOrderModel.RepairOrder>,
    private val clickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the concrete holder type, which onBindViewHolder casts back to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemWarrantyProgressOnlineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(private val binding: ItemWarrantyProgressOnlineBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int) {
            binding.textOrderNo.text = item.orderNo
            // Dealer name and department name are joined without a separator, and null parts add
            // nothing.
            binding.textServiceFactory.text = "${item.dealerName ?: ""}${item.deptName ?: ""}"
            // Each tick image mirrors one flag: the true icon when agreed, the false icon
            // otherwise.
            if(item.isAgreeWorkContent){
                binding.switchAgreeWorkContent.setImageResource(R.drawable.icon_tick_true)

            }else{
                binding.switchAgreeWorkContent.setImageResource(R.drawable.icon_tick_false)
            }
            if (item.isAgreeWorkContract){
                binding.switchAgreeWorkContract.setImageResource(R.drawable.icon_tick_true)
            }else{
                binding.switchAgreeWorkContract.setImageResource(R.drawable.icon_tick_false)
            }
            if (item.isAgreeAgreement){
                binding.switchAgreeAgreement.setImageResource(R.drawable.icon_tick_true)
            }else{
                binding.switchAgreeAgreement.setImageResource(R.drawable.icon_tick_false)
            }
            // 1 when all three items are agreed, otherwise 2
            var status = 2

            // Only the work-content tick set: agree is enabled and sends status 2.
            if (item.isAgreeWorkContent && !item.isAgreeWorkContract && !item.isAgreeAgreement){
                binding.buttonAgree.isEnabled = true
                binding.buttonNotAgree.isEnabled = false
                binding.buttonAgree.setBackgroundColor(itemView.context.getColor(R.color.red))
                binding.buttonNotAgree.setBackgroundColor(itemView.context.getColor(R.color.gray))
            } else if (item.isAgreeWorkContent && item.isAgreeWorkContract && item.isAgreeAgreement){
                status = 1
                binding.buttonAgree.isEnabled = true
                binding.buttonNotAgree.isEnabled = false
                binding.buttonAgree.setBackgroundColor(itemView.context.getColor(R.color.red))
                binding.buttonNotAgree.setBackgroundColor(itemView.context.getColor(R.color.gray))
            }else if (!item.isAgreeWorkContent && !item.isAgreeWorkContract && !item.isAgreeAgreement){
                binding.buttonAgree.isEnabled = false
                binding.buttonNotAgree.isEnabled = true
                binding.buttonAgree.setBackgroundColor(itemView.context.getColor(R.color.gray))
                binding.buttonNotAgree.setBackgroundColor(itemView.context.getColor(R.color.red))
            }else{
                // Any other mix disables both buttons and grays them. For example, work content
                // and contract ticked but agreement not, or contract ticked without work content.
                binding.buttonAgree.isEnabled = false
                binding.buttonNotAgree.isEnabled = false
                binding.buttonAgree.setBackgroundColor(itemView.context.getColor(R.color.gray))
                binding.buttonNotAgree.setBackgroundColor(itemView.context.getColor(R.color.gray))
            }

            // Each toggle rebinds the row, which recomputes the button states and the status
            // captured by the agree handler below.
            binding.switchAgreeWorkContent.setOnClickListener {
                item.isAgreeWorkContent = !item.isAgreeWorkContent
                notifyItemChanged(position)
            }

            binding.switchAgreeWorkContract.setOnClickListener {
                item.isAgreeWorkContract = !item.isAgreeWorkContract
                notifyItemChanged(position)
            }

            binding.switchAgreeAgreement.setOnClickListener {
                item.isAgreeAgreement = !item.isAgreeAgreement
                notifyItemChanged(position)
            }

            // status is read from this bind's local value, so it matches the flags as they were at
            // the last rebind.
            binding.buttonAgree.setOnClickListener {
                clickListener.onAgreeClick(item, position, status)
            }

            binding.buttonNotAgree.setOnClickListener {
                clickListener.onNotAgreeClick(item, position)
            }

            binding.buttonFileRepair.setOnClickListener {
                clickListener.onFileRepairClick(item, position)
            }

            binding.buttonFileContract.setOnClickListener {
                clickListener.onFileContractClick(item, position)
            }
        }
    }

    /**
     * Callbacks for the row buttons. Each gets the order and the position it was bound at, and
     * only onAgreeClick also receives the computed status.
     */
    interface OnItemClickListener {
        fun onAgreeClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int, status: Int)
        fun onNotAgreeClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int)
        fun onFileRepairClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int)
        fun onFileContractClick(item: GetMemberBookingRepairOrderModel.RepairOrder, position: Int)
    }

}
