/*
 * RecyclerView adapter for a list of strings in which one row is highlighted in the accent color.
 * selectedIndex starts at 0. It changes either through setSelectedIndex or when a row's text is
 * tapped; a tap also reports the position to the listener. Each change calls notifyDataSetChanged,
 * so every row is recolored and the old highlight is cleared.
 */
package com.velmevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ItemDataBinding;

import java.util.List;

import trace.ClickTrace;

public class ListDataAdapter extends RecyclerView.Adapter {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private List items;
    private Context context;

    /**
     * This value is not range-checked: an index outside 0..size-1 leaves every row in the dark
     * color.
     */
    private int selectedIndex = 0; // 用 index 來安排選中的輻度

    private OnItemSelectedListener listener;

    /**
     * The list is stored by reference, not copied, so the caller's later changes show up after the
     * next notify.
     */
    public ListDataAdapter(Context context, List items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDataBinding itemDataBinding = ItemDataBinding.inflate(LayoutInflater.from(parent.getContext()));
        ItemViewHolder holder = new ItemViewHolder(itemDataBinding.getRoot());
        holder.setBinding(itemDataBinding);
        return holder;
    }

    /**
     * Each element is cast to CharSequence, so the list must hold text such as String. For a null
     * or empty list the text view is hidden.
     */
    public void bindItem(@NonNull ItemViewHolder viewHolder, int position) {

        if (items != null && items.size() > 0) {
            viewHolder.getBinding().textView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().textView.setText((CharSequence) items.get(position));
            if (selectedIndex == position) {
                // The selected row uses accent_blue and all other rows use text_dark.
                viewHolder.getBinding().textView.setTextColor(context.getResources().getColor(R.color.accent_blue, null));
            } else {
                viewHolder.getBinding().textView.setTextColor(context.getResources().getColor(R.color.text_dark, null));
            }
        } else {
            viewHolder.getBinding().textView.setVisibility(View.GONE);
        }

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ListDataAdapter.ItemViewHolder) holder, position);
    }


    /**
     * Inner class, so a tap can update the adapter's selectedIndex and call notifyDataSetChanged.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemDataBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemDataBinding binding) {
            this.binding = binding;
            // Only the text view listens for taps; taps elsewhere in the row do nothing.
            this.binding.textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ClickTrace.onClickStart(view);
            try {
                // With a null listener, a tap changes neither the selection nor the highlight.
                if (view.getId() == R.id.textView && listener != null) {
                    // getBindingAdapterPosition gives -1 (NO_POSITION) while a layout is pending;
                    // a selectedIndex of -1 then highlights no row.
                    selectedIndex = getBindingAdapterPosition();
                    listener.onItemSelected(getBindingAdapterPosition());
                    notifyDataSetChanged();
                }
            } finally {
                ClickTrace.onClickEnd();
            }

        }
    }

}
