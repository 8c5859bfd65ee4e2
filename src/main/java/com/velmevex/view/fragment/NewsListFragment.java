/*
 * Shows one news tab as a list. newInstance packs a tab name, a category id and five parallel
 * string lists into the arguments. onCreateView zips those lists index by index into
 * GetNewsItemModel items, and attaches a NewsAdapter only when the tab, the category and at least
 * one item are all present. A tap logs an analytics event whose bundle keys and event name depend
 * on the tab name, then adds a WebViewFragment for the item's link.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmevex.adapter.NewsAdapter;
import com.velmevex.nissancar.databinding.FragmentNewsListBinding;
import com.velmevex.object.GetNewsItemModel;
import com.velmevex.utility.AnalyticsTracker;
import com.zenvirix.icem.sdk.vo.RetBundle;

import java.util.ArrayList;
import java.util.List;

import navigation.FragmentNavigator;

public class NewsListFragment extends BaseFragment {

    private FragmentNewsListBinding binding;

    /**
     * Raw lists of strings; onCreateView replaces each one with the matching argument list.
     */
    private ArrayList titleList = new ArrayList();
    private ArrayList briefList = new ArrayList();
    private ArrayList displayDateList = new ArrayList();
    private ArrayList linkList = new ArrayList();

    private ArrayList imgUrlList = new ArrayList();
    /**
     * Kept across onCreateView calls on the same instance, which is why the loop clears it before
     * refilling.
     */
    private List<GetNewsItemModel> newsItems = new ArrayList<>();
    private String tabName;
    private String categoryId;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so the data
     * travels in arguments instead of constructor parameters.
     */
    public NewsListFragment() {
    }

    /**
     * The five lists are parallel, with index i of each describing the same news item; the raw
     * ArrayLists are stored as string lists without checks.
     */
    public static NewsListFragment newInstance(String tabName,
                                               String categoryId,
                                               ArrayList titleList,
                                               ArrayList briefList,
                                               ArrayList displayDateList,
                                               ArrayList linkList,
                                               ArrayList imgUrlList) {
        NewsListFragment newsListFragment = new NewsListFragment();

        Bundle args = new Bundle();
        args.putString("TAB_NAME", tabName);
        args.putString("CATEGORY_ID", categoryId);
        args.putStringArrayList("TITLE_LIST", titleList);
        args.putStringArrayList("BRIEF_LIST", briefList);
        args.putStringArrayList("DISPLAY_DATE_LIST", displayDateList);
        args.putStringArrayList("LINK_LIST", linkList);
        args.putStringArrayList("IMG_URL_LIST", imgUrlList);
        newsListFragment.setArguments(args);

        return newsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = FragmentNewsListBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            tabName = getArguments().getString("TAB_NAME");
            categoryId = getArguments().getString("CATEGORY_ID");
            titleList = getArguments().getStringArrayList("TITLE_LIST");
            briefList = getArguments().getStringArrayList("BRIEF_LIST");
            displayDateList = getArguments().getStringArrayList("DISPLAY_DATE_LIST");
            linkList = getArguments().getStringArrayList("LINK_LIST");
            imgUrlList = getArguments().getStringArrayList("IMG_URL_LIST");
            // Title count drives the loop, so each other list needs at least as many entries. With
            // 3 titles and 2 briefs, the third pass throws IndexOutOfBoundsException, and a null
            // list throws on first use.
            if (titleList != null) {
                int titleIndex = 0;
                newsItems.clear();
                for (String title : (ArrayList<String>) titleList) {
                    GetNewsItemModel item = new GetNewsItemModel();
                    item.setTitle(title);
                    item.setBrief((String) briefList.get(titleIndex));
                    item.setDisplayDate((String) displayDateList.get(titleIndex));
                    item.setLink((String) linkList.get(titleIndex));
                    item.setImgUrl((String) imgUrlList.get(titleIndex));
                    newsItems.add(item);
                    titleIndex++;
                }
            }
        }

        // If any of these is missing, no adapter is set and the list stays empty.
        if (tabName != null && categoryId != null && newsItems.size() > 0) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(new NewsAdapter(getContext(), tabName, newsItems, new NewsAdapter.OnNewsClickListener() {
                @Override
                public void onNewsClick(String tabName, GetNewsItemModel getNewsItemModel) {
                    String st="";
                    RetBundle retBundle =new RetBundle();
                    // Each of the five known tab names picks its own key prefix and event name;
                    // any other tab logs an empty bundle with an empty event name.
                    if("車主快訊".equals(tabName)){
                        retBundle.putString("news_category", categoryId);
                        retBundle.putString("news_bid", String.valueOf(getNewsItemModel.getSno()));
                        retBundle.putString("news_title", getNewsItemModel.getTitle());
                        st="app-首頁-車主快訊點擊";

                    }else if("車主好康".equals(tabName)){
                        retBundle.putString("sp_category", categoryId);
                        retBundle.putString("sp_bid", String.valueOf(getNewsItemModel.getSno()));
                        retBundle.putString("sp_title", getNewsItemModel.getTitle());
                        st="app-首頁-車主好康點擊";

                    }else if("購車優惠".equals(tabName)){
                        retBundle.putString("offer_category", categoryId);
                        retBundle.putString("offer_bid", String.valueOf(getNewsItemModel.getSno()));
                        retBundle.putString("offer_title", getNewsItemModel.getTitle());
                        st="app-首頁-購車優惠點擊";

                    }else if("圖資更新".equals(tabName)){
                        retBundle.putString("mapdata_category", categoryId);
                        retBundle.putString("mapdata_bid", String.valueOf(getNewsItemModel.getSno()));
                        retBundle.putString("mapdata_title", getNewsItemModel.getTitle());
                        st="app-首頁-圖資更新點擊";

                    }else if("召修訊息".equals(tabName)){
                        retBundle.putString("callbacknews_category", categoryId);
                        retBundle.putString("callbacknews_bid", String.valueOf(getNewsItemModel.getSno()));
                        retBundle.putString("callbacknews_title", getNewsItemModel.getTitle());
                        st="app-首頁-召修訊息點擊";

                    }
                    AnalyticsTracker.logEventWithBundle(context,retBundle,st);
                    // The article opens as an added WebViewFragment, so this list stays beneath
                    // it.
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(getNewsItemModel.getLink()), null);
                }
            }));
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
