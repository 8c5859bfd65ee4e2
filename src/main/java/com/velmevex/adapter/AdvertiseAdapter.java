/*
 * RecyclerView adapter that shows each AdvertiseModel as a full-size image loaded with Glide.
 * Tapping an image opens the model's link URL with an ACTION_VIEW intent, but only when the model
 * reports the link as valid. The items are copied into the adapter's own list, both at
 * construction and in setItems, so later changes to the caller's list are not seen here.
 */
package com.velmevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.object.AdvertiseModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import trace.ClickTrace;

public class AdvertiseAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;

    /**
     * items must not be null, because ArrayList.addAll throws NullPointerException on null.
     */
    public AdvertiseAdapter(Context context, List items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    /**
     * position must be within 0..getItemCount()-1; each element must be an AdvertiseModel or the
     * cast fails.
     */
    public AdvertiseModel getItem(int position) {
        return (AdvertiseModel) this.items.get(position);
    }

    public void bindItem(@NonNull AdvertiseViewHolder holder, int position) {
        holder.bind((AdvertiseModel) this.items.get(position));
    }

    @Override
    public AdvertiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each image fills its item.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new AdvertiseViewHolder(imageView);
    }

    /**
     * A null list clears the items.
     */
    public void setItems(List advertises) {
        this.items.clear();
        if (advertises != null) {
            this.items.addAll(advertises);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((AdvertiseViewHolder) holder, position);
    }

    
    /**
     * Inner, non-static class, so openLink can use the adapter's context to start the activity.
     */
    public class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public AdvertiseViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }

        
        /**
         * The finally block makes sure ClickTrace.onClickEnd runs even if startActivity throws.
         */
        private static void onItemClick(AdvertiseViewHolder viewHolder, AdvertiseModel advertiseModel, View view) {
            ClickTrace.onClickStart(view);
            try {
                viewHolder.openLink(advertiseModel, view);
            } finally {
                ClickTrace.onClickEnd();
            }
        }

        /**
         * When the link is not valid, the tap does nothing.
         */
        private void openLink(AdvertiseModel advertiseModel, View view) {

            if (advertiseModel.isValidLinkUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertiseModel.getLinkUrl()));
                context.startActivity(browserIntent);
            }
        }

        /**
         * The click listener is set again on every bind, so a recycled holder opens the link of
         * the model it currently shows.
         */
        public void bind(AdvertiseModel advertiseModel) {
            Glide.with(this.imageView.getContext())
                    .load(advertiseModel.getImgUrl())
                    .into(this.imageView);

            this.imageView.setOnClickListener((viewType) -> {
                onItemClick(this, advertiseModel, viewType);
            });
        }

    }
}
