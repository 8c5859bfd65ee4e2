/*
 * FragmentStateAdapter that builds one NewsListFragment for each GetNewsModel category up front.
 * Each category's items are turned into five parallel string lists (title, brief, date, link and
 * image URL), with null fields replaced by "". Index i in every list therefore belongs to the same
 * item. createFragment hands back these prebuilt fragments, so the tab order follows the order of
 * newsData.
 */
package com.velmevex.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velmevex.object.GetNewsItemModel;
import com.velmevex.object.GetNewsModel;
import com.velmevex.view.fragment.NewsListFragment;

import java.util.ArrayList;

public class NewsTabAdapter extends FragmentStateAdapter {

    private final ArrayList fragments = new ArrayList<>();

    /**
     * newsData must be non-null and hold only GetNewsModel elements, or the cast in the loop
     * throws; each category's getItems must also be non-null.
     */
    public NewsTabAdapter(FragmentManager fm, Lifecycle lifecycle, ArrayList newsData) {
        super(fm, lifecycle);

        for(GetNewsModel news : (ArrayList<GetNewsModel>) newsData){

            ArrayList titles = new ArrayList<>();
            ArrayList briefs = new ArrayList<>();
            ArrayList dates = new ArrayList<>();
            ArrayList links = new ArrayList<>();
            ArrayList imgUrls = new ArrayList<>();

            // Putting "" in place of null keeps all five lists the same length as the item list.
            for(GetNewsItemModel item : news.getItems()){
                if(item.getTitle()==null) {
                    titles.add("");
                }else{
                    titles.add(item.getTitle());
                }
                if(item.getBrief()==null) {
                    briefs.add("");
                }else{
                    briefs.add(item.getBrief());
                }
                if(item.getDisplayDate()==null) {
                    dates.add("");
                }else{
                    dates.add(item.getDisplayDate());
                }
                if(item.getLink()==null) {
                    links.add("");
                }else{
                    links.add(item.getLink());
                }
                if(item.getImgUrl()==null) {
                    imgUrls.add("");
                }else{
                    imgUrls.add(item.getImgUrl());
                }
            }

            // Passes the category name and id along with the lists, so each tab knows its own
            // category.
            fragments.add(NewsListFragment.newInstance(news.getName(), news.getCategoryId(), titles, briefs,
                    dates, links, imgUrls));
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance built in the constructor for this position; position must be below
        // getItemCount.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
    
}
