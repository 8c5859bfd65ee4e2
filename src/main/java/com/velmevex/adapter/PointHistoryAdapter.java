/*
 * RecyclerView adapter for the bonus point history. Each row shows a BonusHistoryItemModel's
 * transaction date, issue name and signed point change. The list is stored as given, and the row's
 * title text has a click listener that only records the click with ClickTrace.
 */
package com.velmevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ItemWarrantyBinding;
import com.velmevex.object.BonusHistoryItemModel;

import java.util.List;
import java.util.Locale;

import trace.ClickTrace;

/**
 * Bonus point history rows, one per item it is given; the count is 0 for a null list.
 */
public class PointHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference; the caller must notify the adapter after changing the list.
     */
    private List items;

    public PointHistoryAdapter(List items) {
        this.items = items;
    }

    public interface PointHistoryListener {

    }

    /**
     * The binding field names do not match their content here: titleText gets the date, valueText
     * the issue name, and periodText the signed points. Each element must be a
     * BonusHistoryItemModel.
     */
    public void bindItem(@NonNull HistoryViewHolder viewHolder, int position) {
        if (items != null && items.size() > 0) {
            viewHolder.getBinding().titleText.setText(((BonusHistoryItemModel) items.get(position)).getTransDate());
            viewHolder.getBinding().valueText.setText(((BonusHistoryItemModel) items.get(position)).getIssueName());

            // The sign is always shown, e.g. 150 becomes "+150" and -200 stays "-200";
            // getBonusTrans must return an integer type for %+d.
            String s = String.format(Locale.TAIWAN, "%+d", ((BonusHistoryItemModel) items.get(position)).getBonusTrans());

            // The fixed Locale.TAIWAN in the format keeps the digit formatting the same on any
            // device locale.
            viewHolder.getBinding().periodText.setText(s);

        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the ItemWarrantyBinding row layout for history rows and inflates it without a
        // parent.
        ItemWarrantyBinding itemDataBinding = ItemWarrantyBinding.inflate(LayoutInflater.from(parent.getContext()));
        HistoryViewHolder holder = new HistoryViewHolder(itemDataBinding.getRoot());
        holder.setBinding(itemDataBinding);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PointHistoryAdapter.HistoryViewHolder) holder, position);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemWarrantyBinding binding;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemWarrantyBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemWarrantyBinding binding) {
            this.binding = binding;
            // Only titleText is given the click listener.
            this.binding.titleText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each click is still recorded in ClickTrace, and the finally block makes sure the end
            // is always logged.
            ClickTrace.onClickStart(view);
            try {
                if (view.getId() == R.id.textView) {
                    // no listener is attached, so a click does nothing
                }
            } finally {
                ClickTrace.onClickEnd();
            }

        }
    }

}
