/*
 * Lists a vehicle's contracts, with each row showing the contract name, status and a validity
 * line, and passes a tapped contract with its bound position to the listener given at
 * construction. There is one view type, so onBindViewHolder casts every holder to ItemViewHolder.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.databinding.ItemExtendedWarrantyBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetVehicleContractModel

class ExtendedWarrantyAdapter(private val items: ArrayList<GetVehicleContractModel.ContractInfo>, private val clickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExtendedWarrantyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contractInfo = items[position]
        val mHolder = holder as ItemViewHolder
        mHolder.bind(contractInfo, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: ItemExtendedWarrantyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetVehicleContractModel.ContractInfo, position: Int) {
            with(binding) {
                textType.text = item.contractName
                textStatus.text = item.status
                // The expiry string is cut with safeSubstring(0, 10) and the day count follows it
                // with no separator; a null day count adds an empty string.
                textValidDate.text = "${item.contractExpiry?.safeSubstring(0, 10)}${item.contractExpiryDay?:""}" // 合約到期日 + 到期剩餘天數
                root.setOnClickListener {
                    // This is the position captured when the row was last bound.
                    clickListener.onItemClick(item, position)
                }
            }
        }
    }

    // 監聽器介面
    interface OnItemClickListener {
        fun onItemClick(item: GetVehicleContractModel.ContractInfo, position: Int)
    }
}
