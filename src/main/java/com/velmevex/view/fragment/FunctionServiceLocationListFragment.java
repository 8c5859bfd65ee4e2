/*
 * Shows a caller-supplied list of service plants or showrooms, one row per location with its full
 * address and an underlined phone number that opens the dialer. Tapping a row logs analytics and
 * fetches that location's package by id while a loading dialog is shown. It then pushes a details
 * fragment built from the row's fields and the returned schedule. State enters through the
 * constructor and is mirrored in the arguments so onCreate can restore it. onResume rebuilds the
 * rows every time and copies the newest known position into MainActivity.lastLocation.
 */
package com.velmevex.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import navigation.FragmentNavigator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FunctionServiceLocationListPageBinding;
import com.velmevex.nissancar.databinding.ItemSearchLocationBinding;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;

import java.io.Serializable;
import java.util.List;

//據點列表（服務廠或展示中心)
@SuppressLint("ValidFragment")
public class FunctionServiceLocationListFragment extends BaseFragment {
    private String title;
    private String subtitle;
    private List locations;
    private ListType listType;

    /** The system recreates the list (a rotation) through this one, from the arguments the other keeps. */
    public FunctionServiceLocationListFragment() {
    }

    /**
     * The list's state is also kept in the arguments, which onCreate reads back. The raw List must
     * hold PreferredLocationIdModel elements, because populateLocations casts it to that type.
     */
    public FunctionServiceLocationListFragment(ListType listType, String title, String subtitle, List locations) {
        this.title = title;
        this.subtitle = subtitle;
        this.locations = locations;
        this.listType = listType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("listType", listType);
        arguments.putString("title", title);
        arguments.putString("subtitle", subtitle);
        // The cast requires the caller's list to be Serializable. A list type that is not
        // Serializable fails here with a ClassCastException, before the fragment is ever shown.
        arguments.putSerializable("locations", (Serializable) locations);
        setArguments(arguments);
    }

    LinearLayout.LayoutParams firstColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    LinearLayout.LayoutParams secondColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
    LinearLayout.LayoutParams thirdColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 7);

    /**
     * The id is used for the network request, and the other values are handed unchanged to the
     * details fragment. The details page opens only after a successful, parseable response.
     */
    private void showLocationDetails(FunctionServiceLocationDetailsFragment.LocationType locationType,
                                     PreferredLocationIdModel location, String title, String address, String phone, boolean isSales, boolean isCarSPA, boolean isRepair) {
        // The dialog is shown before the request is sent, and both the success and the error
        // callback hide it first, so it never stays up after either outcome.
        UiHelper.getLoadingDialog().show();
        WebController.getOnePackage(location.getId(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json1) {
                        UiHelper.getLoadingDialog().hide();
                        try {
                            // The anonymous subclass keeps the full generic type
                            // ResultModel<OnePackageModel>, which erasure would otherwise lose, so
                            // Gson can build the nested result object.
                            TypeToken<ResultModel<OnePackageModel>> typeToken1 = new TypeToken<ResultModel<OnePackageModel>>() {
                            };
                            // If parsing fails or the result is missing, the exception is printed
                            // and a toast is shown. The dialog is already hidden and no details page opens.
                            ResultModel<OnePackageModel> resultModel1 = gson.fromJson(json1, typeToken1.getType());
                            FragmentNavigator.showFragment(
                                    activity.getSupportFragmentManager(),
                                    true,
                                    new FunctionServiceLocationDetailsFragment(locationType, location, title, address, phone, isSales, isCarSPA, isRepair, resultModel1.getResult().getSchedule()),
                                    "據點查詢");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast toast = UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG);
                            toast.show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UiHelper.getLoadingDialog().hide();
                        Toast toast = UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
    }

    //設定據點資訊
    private void populateLocations() {
        //清除列表
        binding.listLayout.removeAllViews();

        // The list is cleared above, so repeated calls rebuild the rows instead of adding
        // duplicates. A list that has not come yet (確認 tapped before the city's plants, or the
        // favourites before the profile) shows no rows.
        ItemSearchLocationBinding itemSearchLocationBinding;
        if (locations == null) {
            return;
        }

        // Rows are inflated one per element in list order, so the on-screen order is exactly the
        // order of the list that was passed in.
        for (final PreferredLocationIdModel location : (List<PreferredLocationIdModel>) locations) {
            itemSearchLocationBinding = ItemSearchLocationBinding.inflate(
                    getLayoutInflater());

            itemSearchLocationBinding.subtitle.setText(location.getFullName());

            // The span covers the whole phone string so it reads as a link. An empty phone gives a
            // span from 0 to 0 and an empty, still clickable label.
            SpannableString distanceStr = new SpannableString(location.getPhone());
            distanceStr.setSpan(new UnderlineSpan(), 0, distanceStr.length(), 0);

            itemSearchLocationBinding.distance.setText(distanceStr);

            itemSearchLocationBinding.distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trace.ClickTrace.onClickStart(view);
                    try {
                        //打電話
                        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.getPhone()));
                        startActivity(intent);
                    } finally {
                        trace.ClickTrace.onClickEnd();
                    }
                }
            });

            LinearLayout addressLayout = itemSearchLocationBinding.address;
            addressLayout.setVisibility(View.GONE);

            itemSearchLocationBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //據點查詢-查詢結果頁-點選據點
                    trace.ClickTrace.onClickStart(view);
                    try {
                        // Any listType other than SERVICE, null included, logs the showroom event.
                        if (listType == ListType.SERVICE) {
                            AnalyticsTracker.logEvent(context, "app-據點查詢-查詢結果頁-點選服務廠");
                        } else {
                            AnalyticsTracker.logEvent(context, "app-據點查詢-展示中心-查詢結果頁-點選展示中心");
                        }

                        String locationTitle = location.getFullName();
                        // The three parts are joined with no separator, so each part must already
                        // hold its own spacing if any is wanted.
                        String locationAddress = location.getCity() + location.getDistrict() + location.getAddress();
                        String locationServicePhone = location.getPhone();
                        boolean isSales = location.getWithSales();
                        boolean isCarSPA = location.getWithCarSpa();
                        // The repair flag is taken from getPayByTravel, not from a repair-named
                        // getter, so it follows that field's value.
                        boolean isRepair = location.getPayByTravel();

                        // SERVICE is the default, and CENTER is chosen only when the list type is
                        // exactly CENTER. A null list type therefore opens a service details page.
                        FunctionServiceLocationDetailsFragment.LocationType type = FunctionServiceLocationDetailsFragment.LocationType.SERVICE;
                        if (ListType.CENTER == listType) {
                            type = FunctionServiceLocationDetailsFragment.LocationType.CENTER;
                        }
                        showLocationDetails(type, location, locationTitle, locationAddress, locationServicePhone, isSales, isCarSPA, isRepair);
                    } finally {
                        trace.ClickTrace.onClickEnd();
                    }
                }
            });

            if (listType == ListType.SERVICE) {
                itemSearchLocationBinding.title.setText(String.format("%s", location.getFullAddress()));
            } else {
                itemSearchLocationBinding.title.setText(String.format("%s", location.getFullAddress()));
            }

            binding.listLayout.addView(itemSearchLocationBinding.getRoot());
        }
    }

    private FunctionServiceLocationListPageBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //設定title
        FragmentNavigator.setTitle("據點查詢");

        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        binding = FunctionServiceLocationListPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static enum ListType {
        CENTER, SERVICE;
    }

    @Override
    public void onResume() {

        // As in the row click handler, any value other than SERVICE, null included, logs the
        // showroom results screen.
        if (listType == ListType.SERVICE) {
            AnalyticsTracker.logScreen(context, "app-據點查詢-查詢結果頁");
        } else {
            AnalyticsTracker.logScreen(context, "app-據點查詢-展示中心-查詢結果頁");
        }

        // Rows are rebuilt from the field on every resume, so returning from the details page
        // shows the same list again.
        populateLocations();

        // The network fix is assigned second, so it wins when both are present. When both are
        // null, lastLocation keeps its previous value.
        if (MainActivity.gpsLocation != null) {
            MainActivity.lastLocation = MainActivity.gpsLocation;
        }
        if (MainActivity.networkLocation != null) {
            MainActivity.lastLocation = MainActivity.networkLocation;
        }


        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the argument constructor, these are the same values already set. After the system
        // recreates the fragment through the no-argument constructor, the arguments are the only
        // source of this state.
        if (getArguments() != null) {
            listType = (ListType) getArguments().getSerializable("listType");
            title = getArguments().getString("title");
            subtitle = getArguments().getString("subtitle");
            locations = (List) getArguments().getSerializable("locations");
        }
    }

}
