/*
 * Hosts a header bar (title, back area, divider and right area) above child pages, plus an
 * advertisement carousel. The title comes from callers through setPageTitle or applyTitle, and
 * also from a back-stack listener that maps the simple class name of the topmost fragment to a
 * title. The back area first steps back through an attached web view's history and then pops the
 * activity's back stack. While the fragment is resumed, a local broadcast receiver listens for the
 * reservation action and fetches adverts for the plate number it carries. A non-empty result
 * reveals the carousel, and the carousel's button text follows the first fully visible advert.
 */
package com.velmevex.view.fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import trace.ClickTrace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.adapter.AdvertiseAdapter;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentFunctionFrameBinding;
import com.velmevex.object.AdvertiseModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;
import com.velmevex.view.fragment.tobe.TobeBindingFragment;
import com.velmevex.view.fragment.tobe.TobeMainFragment;
import com.velmevex.view.fragment.tobe.TobeSettingFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

public class FunctionFrameFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until onCreateView; every method that touches views either checks it or runs only after
     * the view exists.
     */
    private FragmentFunctionFrameBinding binding;
    /**
     * Holds the last title even before the view exists, so applyTitle can store it early and
     * onCreateView or refreshTitle can show it later.
     */
    private String pageTitle = "";
    /**
     * Its history is walked by the back area before any pop; it stays null unless setWebView is
     * called.
     */
    private WebView webView;
    private AdvertiseAdapter advertiseAdapter = null;
    /**
     * Kept so onDestroyView removes the same instance it added to the activity's fragment manager.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * fragment is resumed.
     */
    private final BroadcastReceiver reservationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && "BROADCAST_GET_ADVERTISE_AFTER_RESERVATION".equals(intent.getAction())) {
                // With no extras nothing is loaded; a missing plateNo key still passes null on to
                // the request.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String plateNo = bundle.getString("plateNo");

                    loadAdvertises(plateNo);
                }
            }
        }
    };

    /**
     * Shows the shared loading dialog, requests booking popup data for the plate, and dismisses
     * the dialog in both the success and error callbacks, so a failed request leaves the carousel
     * unchanged.
     */
    private void loadAdvertises(String plateNo) {
        UiHelper.getLoadingDialog().show();
        WebController.getBookingPopupData(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                // The TypeToken keeps the generic type, so Gson builds a list of AdvertiseModel
                // instead of raw maps.
                Type type = new TypeToken<ResultModel<List<AdvertiseModel>>>(){}.getType();
                ResultModel<List<AdvertiseModel>> resultModel = gson.fromJson(response, type);
                List<AdvertiseModel> list = resultModel.getResult();
                // A null result list leaves the carousel as it was.
                if (list != null) {
                    FunctionFrameFragment.this.showAdvertises(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * For any title in the list the divider is hidden, and the right area is hidden only for the
     * one title tested again inside; any other title shows both parts. Before the view exists the
     * call does nothing.
     */
    private void updateHeaderVisibility(String pageTitle) {
        if (binding != null) {
            if ("儀表燈號說明".equals(pageTitle) || 
                "我的紅利".equals(pageTitle) || 
                "據點查詢".equals(pageTitle) ||
                "國道即時路況".equals(pageTitle) ||
                "抵用券".equals(pageTitle) ||
                "編輯車主資料".equals(pageTitle) || 
                "預約保修".equals(pageTitle) ||
                "問卷列表".equals(pageTitle) ||
                "教學".equals(pageTitle)||
                "愛車資訊".equals(pageTitle)||
                "保修進度".equals(pageTitle)) {
                binding.dividerView.setVisibility(View.GONE);
                if ("教學".equals(pageTitle)){
                    binding.rightLayout.setVisibility(View.GONE);
                } else {
                    binding.rightLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.dividerView.setVisibility(View.VISIBLE);
                binding.rightLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a horizontal list with a PagerSnapHelper so one advert snaps into place at a time;
     * the indicator shares that snap helper to know which page is current.
     */
    private void setupAdvertiseCarousel() {
        LinearLayoutManager llm = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.layoutAdvertise.recyclerView.setLayoutManager(llm);
        advertiseAdapter = new AdvertiseAdapter(requireContext(), new ArrayList<>());
        binding.layoutAdvertise.recyclerView.setAdapter(advertiseAdapter);

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.layoutAdvertise.recyclerView);

        CircleIndicator2 indicator = binding.layoutAdvertise.indicator;
        indicator.attachToRecyclerView(binding.layoutAdvertise.recyclerView, snapHelper);
        // Without this observer the indicator's dot count would not follow the items later passed
        // to setItems.
        advertiseAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        binding.layoutAdvertise.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a fully visible item changes the button text; mid-swipe, when none is fully
                // visible, NO_POSITION keeps the previous text.
                int pos = llm.findFirstCompletelyVisibleItemPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    AdvertiseModel model = advertiseAdapter.getItem(pos);
                    if (model != null) {
                        binding.layoutAdvertise.button.setText(model.getDisplayButtonText());
                    }
                }
            }
        });
    }

    /**
     * Relies on setupAdvertiseCarousel having created advertiseAdapter, which onCreateView does
     * before onResume registers the receiver that leads here.
     */
    private void showAdvertises(List<AdvertiseModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        binding.layoutAdvertise.getRoot().setVisibility(View.VISIBLE);
        advertiseAdapter.setItems(list);
        if (!list.isEmpty()) {
            // Returns to the first advert whenever a new list arrives, so the carousel never opens
            // partway through.
            binding.layoutAdvertise.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentFunctionFrameBinding.inflate(inflater, container, false);
        // Shows any title stored before the view existed, for example through applyTitle, and
        // applies the matching header visibility.
        setPageTitle(pageTitle);
        binding.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
	            ClickTrace.enter(v);
	            try {
                    // Back order: step back in web history when possible; otherwise clear that
                    // history and pop; with no web view, pop directly.
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.clearHistory();
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        activity.getSupportFragmentManager().popBackStack();
                    }
	            } finally {
		            ClickTrace.exit();
	            }
            }
        });

        // Compares simple class names against the last fragment in the manager's list; a class
        // missing from this chain leaves the current title untouched. The two maintenance classes
        // share one title, as do the two policy classes.
        backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                // Takes the last entry of getFragments() as the page now on top.
                Fragment currentFragment = fragments.get(fragments.size() - 1);
                if (FunctionCarInfoManagerFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("愛車資訊");
                } else if (FunctionMaintenanceHistoryListFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("保修紀錄");
                } else if (FunctionMaintenanceRepairDetailFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("保修紀錄");
                } else if (MyPolicyFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName()) ||
                        SendPolicyFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("我的保單");
                } else if (FunctionCouponFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("抵用券清單");
                } else if (CarHelperFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("行車幫手");
                } else if (FunctionOpinionsFeedbackFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("意見反映");
                } else if (TobeMainFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("智行車聯");
                } else if (TobeBindingFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("藍牙綁定");
                } else if (TobeSettingFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("藍牙基本設定");
                } else if (FunctionServiceLocationManageFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
                    setPageTitle("據點查詢");
                }
            }
        };
        // Added to the activity's manager, which outlives this view, hence the matching removal in
        // onDestroyView.
        activity.getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

        // The carousel stays hidden until showAdvertises receives a non-empty list.
        binding.layoutAdvertise.getRoot().setVisibility(View.GONE);
        // Both views route to this fragment's onClick, which reacts only to the image and close
        // ids.
        binding.layoutAdvertise.image.setOnClickListener(this);
        binding.layoutAdvertise.button.setOnClickListener(this);

        setupAdvertiseCarousel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a repeated call harmless.
        if (backStackChangedListener != null) {
            activity.getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
            backStackChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(reservationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_ADVERTISE_AFTER_RESERVATION");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(reservationReceiver, intentFilter);
    }

    /**
     * Does nothing, not even storing the title, when called before onCreateView; applyTitle is the
     * variant that stores a title early.
     */
    public void setPageTitle(String pageTitle) {
        if (binding != null) {
            this.pageTitle = pageTitle;
            binding.titleText.setText(pageTitle);
            updateHeaderVisibility(this.pageTitle);
        }
    }
	
	/**
	 * Re-shows the stored title without re-running the header visibility rules.
	 */
	public void refreshTitle(){
		if (binding != null) {
			binding.titleText.setText(pageTitle);
		}
	}
    
    /**
     * Replaces the default back handler installed in onCreateView, and a null listener keeps that
     * default. Called before the view exists, the resulting exception is caught and printed.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (listener != null) {
            try {
                binding.leftLayout.setOnClickListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the title and updates header visibility without setting the text; onCreateView later
     * displays the stored title through setPageTitle.
     */
    public void applyTitle(String initTitle) {
        pageTitle = initTitle;
        updateHeaderVisibility(pageTitle);
    }
    
    /**
     * Passing null makes the back area pop the back stack directly again.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
	    ClickTrace.enter(v);
	    try {
            int vid = v.getId();
            if (vid == R.id.image) {
                LinearLayoutManager llm = (LinearLayoutManager) binding.layoutAdvertise.recyclerView.getLayoutManager();
                if (llm != null) {
                    // Opens the link of the first fully visible advert with an ACTION_VIEW intent;
                    // if no item is fully visible or its link is not valid, the click does
                    // nothing.
                    int pos = llm.findFirstCompletelyVisibleItemPosition();
                    AdvertiseModel model = pos != RecyclerView.NO_POSITION ? advertiseAdapter.getItem(pos) : null;

                    if (model != null && model.isValidLinkUrl()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLinkUrl()));
                        requireActivity().startActivity(intent);
                    }
                }

            } else if (vid == R.id.close) {
                // Hides the whole carousel until a later broadcast brings new adverts.
                binding.layoutAdvertise.getRoot().setVisibility(View.GONE);
            }
	    } finally {
		    ClickTrace.exit();
	    }
    }
}
