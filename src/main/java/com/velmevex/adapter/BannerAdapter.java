/*
 * PagerAdapter for a looping banner carousel. The constructor pads the list with a copy of the
 * last banner at the front and a copy of the first banner at the end, so [A,B,C] becomes
 * [C',A,B,C,A'] with a count of 5. Each page inflates an item layout, loads its picture with
 * Glide, and reports its padded position to the click listener.
 */
package com.velmevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velmevex.nissancar.databinding.ViewpagerBannerItemBinding;
import com.velmevex.object.BannerModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import trace.ClickTrace;

public class BannerAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private OnBannerClickListener clickListener;

    private Context context;
    private List banners = null;

    /**
     * The caller's list is changed in place (two items are added), so it must be a modifiable
     * list. Listener positions are padded: real banners are at 1..n, position 0 repeats the last
     * banner and position n+1 repeats the first. A single banner A becomes [A',A,A'].
     */
    public BannerAdapter(Context context, List banners, OnBannerClickListener listener) {
        this.context = context;

        // 增加兩個假的item
        if (banners != null && !banners.isEmpty()) {
            BannerModel firstItem = (BannerModel) banners.get(0);
            BannerModel lastItem = (BannerModel) banners.get(banners.size() - 1);
            // The copies are new objects that carry over only the title, sno, picture URL and link
            // URL.
            BannerModel lastItemCopy = new BannerModel();
            lastItemCopy.setTitle(lastItem.getTitle());
            lastItemCopy.setSno(lastItem.getSno());
            lastItemCopy.setPicUrl(lastItem.getPicUrl());
            lastItemCopy.setLinkUrl(lastItem.getLinkUrl());
            banners.add(0, lastItemCopy);

            BannerModel firstItemCopy = new BannerModel();
            firstItemCopy.setTitle(firstItem.getTitle());
            firstItemCopy.setSno(firstItem.getSno());
            firstItemCopy.setPicUrl(firstItem.getPicUrl());
            firstItemCopy.setLinkUrl(firstItem.getLinkUrl());
            banners.add(firstItemCopy);

            this.banners = banners;
        } else {

            // A null or empty list gives an empty list and a count of 0.
            this.banners = new ArrayList();
        }
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        ViewpagerBannerItemBinding binding = ViewpagerBannerItemBinding.inflate(LayoutInflater.from(context));
        Glide.with(context)
                .load(((BannerModel) banners.get(position)).getPicUrl())
                .into(binding.imageView);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickStart(view);
                try {
                    // The position is captured when the page is created. The listener is called
                    // without a null check, so it must be non-null.
                    clickListener.onBannerClick(position);
                } finally {
                    ClickTrace.onClickEnd();
                }
            }
        });
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

}
