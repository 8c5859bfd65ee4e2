/*
 * RecyclerView adapter for the GetNewsItemModel rows of one news category. Each row shows the
 * title, plus a brief, a date and a thumbnail, each hidden when it is missing or excluded. The
 * category decides how many lines the title may take. Tapping the row or its button passes the
 * category and the item to the listener.
 */
package com.velmevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ItemNewsBinding;
import com.velmevex.object.GetNewsItemModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import trace.ClickTrace;

public class NewsAdapter extends RecyclerView.Adapter {

    public interface OnNewsClickListener{
        void onNewsClick(String category, GetNewsItemModel news); 
    }

    private Context context;
    private List items;
    private String category;
    private OnNewsClickListener listener;

    /**
     * A null list becomes an empty list; a non-null list is stored by reference, not copied.
     */
    public NewsAdapter(Context context, String category, List items, OnNewsClickListener listener) {
        this.context = context;
        this.category = category;
        if(items==null){
            this.items = new ArrayList();
        }else {
            this.items = items;
        }
        this.listener = listener;
    }

    
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemNewsBinding binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.getContext()));

        NewsViewHolder viewHolder = new NewsViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }


    public void bindItem(@NonNull NewsViewHolder viewHolder, int position) {

        // A position out of range, like a null item below, returns without touching the views, so
        // a recycled holder keeps the content it was bound with before.
        if (items == null || items.size() <= 0 || items.size() <= position) {
            return;
        }

        GetNewsItemModel item = (GetNewsItemModel) items.get(position);

        if(item==null){
            return;
        }

        // Titles get one line only for this one category string; every other category allows two
        // lines.
        if("圖資更新".equals(category)){
            viewHolder.getBinding().textView3.setMaxLines(1);
        }else{
            viewHolder.getBinding().textView3.setMaxLines(2);
        }

        viewHolder.getBinding().textView3.setText(item.getTitle());

        // A null or empty brief hides textView1.
        if(item.getBrief()==null || "".equals(item.getBrief())){
            viewHolder.getBinding().textView1.setVisibility(View.GONE);
        } else {
            viewHolder.getBinding().textView1.setVisibility(View.VISIBLE);
            viewHolder.getBinding().textView1.setText(item.getBrief());
        }

        if(item.getDisplayDate()!=null){
            // The date is hidden before the link check, so if getLink throws, the catch leaves it
            // hidden. It is shown only when the link is null or lacks "/news/gps/". For example, a
            // link ending in "/news/gps/12" keeps the date hidden.
            viewHolder.getBinding().textView2.setVisibility(View.GONE);
            viewHolder.getBinding().textView2.setText(item.getDisplayDate());

            // the date stays hidden for links under /news/gps/
            try {
                if (item.getLink() != null &&
                        (item.getLink().contains("/news/gps/"))) {
                    viewHolder.getBinding().textView2.setVisibility(View.GONE);
                } else{
                    viewHolder.getBinding().textView2.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else {
            viewHolder.getBinding().textView2.setVisibility(View.GONE);
        }

        // A null or empty image URL hides the image.
        if(item.getImgUrl()==null || "".equals(item.getImgUrl())){
            viewHolder.getBinding().imageView.setVisibility(View.GONE);
        } else {

            // A URL containing "n320.jpg" is also hidden, and Glide is not asked to load it.
            if(item.getImgUrl().contains("n320.jpg")){
                viewHolder.getBinding().imageView.setVisibility(View.GONE);
            } else {
                viewHolder.getBinding().imageView.setVisibility(View.VISIBLE);

                // The empty RequestOptions applies Glide's default options.
                Glide.with(context)
                        .load(item.getImgUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions())
                        .into(viewHolder.getBinding().imageView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((NewsViewHolder) holder, position);
    }


    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemNewsBinding binding;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemNewsBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemNewsBinding binding) {
            this.binding = binding;
            // Both the row layout and the button send their taps to the same onClick.
            this.binding.relativeLayout.setOnClickListener(this);
            this.binding.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ClickTrace.onClickStart(view);
            try {
                int id = view.getId();
                // The row's id value is named more_option_edit_profile in R (FunctionMore reads it under that name).
                if ((id == R.id.button || id == binding.relativeLayout.getId()) && listener != null) {
                    // Looks up the item at the holder's current adapter position, so the callback
                    // matches what the row shows now.
                    listener.onNewsClick(category, (GetNewsItemModel) items.get(getBindingAdapterPosition()));
                }
            } finally {
                ClickTrace.onClickEnd();
            }
        }
    }
}
