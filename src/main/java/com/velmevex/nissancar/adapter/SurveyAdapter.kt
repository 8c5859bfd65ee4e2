/*
 * Lists surveys with a title, a date range and at most one status label, and forwards taps on a
 * card to the OnItemClickListener. Labels are tried in priority order: a reward quota of exactly
 * zero, then the user not being a target, then required login while app reports no login. If none
 * applies, the label stays hidden. isDone applies to every row and hides the arrow.
 */
package com.velmevex.nissancar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.ItemSurveyBinding
import com.velmevex.nissancar.models.GetSurveyListModel

class SurveyAdapter(
    private val items: ArrayList<GetSurveyListModel.Survey>,
    private val isDone: Boolean,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bind(item, position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(
        private val binding: ItemSurveyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GetSurveyListModel.Survey, position: Int) {
            binding.textTitle.text = item.title.toString()
            binding.textLicensePlate.text = item.startDate + "~" + item.endDate
            // The label is hidden first, so a recycled row never keeps a label from an earlier
            // survey when no rule below applies.
            binding.textWarrantyLabel.visibility = View.GONE

            // A null remainRewardCount skips this rule, and only an exact zero counts as full; for
            // example, 3 or null falls through to the target check.
            if (item.remainRewardCount != null && item.remainRewardCount == 0)
                when (true) {
                    true -> {
                        binding.textWarrantyLabel.visibility = View.VISIBLE
                        binding.textWarrantyLabel.text = "已額滿"
                    }
                    else -> {}
                }
            else
                when (item.isTarget == false) {
                    // isTarget is compared with false, so a null value is treated like a target
                    // and moves on to the login check.
                    true -> {
                        binding.textWarrantyLabel.visibility = View.VISIBLE
                        binding.textWarrantyLabel.text = "限對象"
                    }
                    else ->
                        when (item.needLogin == true && !app.isLogin()) {
                            // The label shows only when the survey needs login and app.isLogin()
                            // is false at bind time; logging in later changes it only after the
                            // row is rebound.
                            true -> {
                                binding.textWarrantyLabel.visibility = View.VISIBLE
                                binding.textWarrantyLabel.text = "需登入"
                            }
                            else -> {
                                binding.textWarrantyLabel.visibility = View.GONE
                            }
                        }
                }

            binding.cardView.setOnClickListener {
                clickListener.onItemClick(item, position)
            }

            when (isDone) {
                true -> binding.imageArrow.visibility = View.INVISIBLE
                else -> binding.imageArrow.visibility = View.VISIBLE
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: GetSurveyListModel.Survey, position: Int)
    }
}
