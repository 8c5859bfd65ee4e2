/*
 * Shows body-and-paint repair progress for one of the user's cars. A plate spinner is filled from
 * the shared owned-car list, or from a getOwnedCars request when no list is cached. Each selection
 * fetches that plate's status and renders one expandable card per status item. Status requests
 * depend on a salt stored in shared preferences. When the salt is missing, fails a check against
 * its stored expiry less five minutes, or is rejected by the server, a message to messageHandler
 * renews it and repeats the fetch. statusFetched gates the loading dialog, and the plate given at
 * creation is read once and then cleared from the arguments.
 */
package com.velmevex.view.fragment;

import plates.OwnedCarList;
import trace.ClickTrace;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentSheetSprayBinding;
import com.velmevex.nissancar.databinding.ItemSheetSprayBinding;
import com.velmevex.object.BeatingStatusItemModel;
import com.velmevex.object.BeatingStatusModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.TitleSpinnerButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SheetSprayFragment extends BaseFragment {

    private FragmentSheetSprayBinding binding;
    private String plateNo;
    /**
     * Set to true by the first status response or network error and never reset. After that, every
     * hideLoadingWhenDone call dismisses the dialog.
     */
    private boolean statusFetched = false;//狀態是否已取得

    /**
     * Handles only messages with what == 1 that carry a plate under PlateNo. It renews the salt,
     * stores the new salt and its expiry, then clears the cards and fetches status for that plate.
     * Because the handler is bound to the main looper, the view updates run on the UI thread.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message)
        {
            if (message.what == 1)
            {
                Bundle bundle = message.getData();
                String plate = (String) bundle.get("PlateNo");

                //取得鹽值
                WebController.renewSalt(null, new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        parse((String)result);
                    }

                    public void parse(String response) {
                        try {
                            ResultModel<SaltModel> resultModel = gson.fromJson(response,new TypeToken<ResultModel<SaltModel>>(){}.getType());

                            SaltModel saltModel = resultModel.getResult();
                            if(saltModel != null){
                                SharePrefHelper.setSalt(context,saltModel.getSalt());
                                SharePrefHelper.setSaltValidBefore(context,saltModel.getValidBefore());

                                // Showing the dialog again before the fetch keeps it up until
                                // fetchSprayStatus reports back.
                                clearStatusViews();
                                UiHelper.getLoadingDialog().show();
                                fetchSprayStatus(plate);
                            } else {
                                // If the renewal returns no salt, the dialog is closed and the
                                // user is asked to check the connection, and no fetch follows.
                                UiHelper.getLoadingDialog().dismiss();
                                UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };

    /**
     * Requests the status of one plate. Callers clear the cards and show the loading dialog first.
     * hideLoadingWhenDone closes it on the normal, no-result and network-error paths. The
     * token-expired path dismisses it directly, and the salt-error path leaves it open for the
     * repeated request.
     */
    private void fetchSprayStatus(String plate) {
        WebController.getBeatingStatus(plate,new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                parse((String)result);
            }

            public void parse(String response) {
                try {
                    // Set before parsing so a later hideLoadingWhenDone can close the dialog. An
                    // expired token logs out and a salt-renewal or stamp error renews the salt and
                    // fetches again. Any other missing result or result body shows the same "not
                    // in shop" message as an empty status list.
                    statusFetched = true;
                    ResultModel<BeatingStatusModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<BeatingStatusModel>>(){}.getType());
                    if(resultModel == null || resultModel.getResult() == null){
                        // A null resultModel gives no error object, so it falls through to the
                        // not-in-shop message.
                        ResultModel.ErrorModel er = resultModel != null ? resultModel.getError() : null;
                        if(er != null && er.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED){
                            UiHelper.getLoadingDialog().dismiss();
                            UiHelper.makeToast(getContext(),"登入狀態已失效",Toast.LENGTH_LONG).show();
                            logout();
                            return;
                        }else if(er != null && (er.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || er.getCode() == ResultModel.ErrorCode.STAMP_ERROR)){
                            // Sending message what 1 with this plate makes messageHandler renew
                            // the salt and call this method again for the same plate.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("PlateNo",plate);
                            msg.setData(bundle);
                            msg.what = 1;
                            messageHandler.sendMessage(msg);
                            return;
                        }
                        clearStatusViews();
                        // The line break and small tag put the hint on a second, smaller line
                        // under the main message.
                        binding.textView.setText(Html.fromHtml("該車未於廠內鈑金/噴漆<br><small>(若有進廠施作其他服務請洽服務廠)</small>", Html.FROM_HTML_MODE_LEGACY));
                        binding.linearLayout.setVisibility(View.VISIBLE);
                    }else{
                        showStatusItems(resultModel.getResult().getStatus());
                    }
                    hideLoadingWhenDone();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusFetched = true;
                UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                hideLoadingWhenDone();
            }
        });
    }

    /**
     * Fetches the user's cars. On success it wraps them in an OwnedCarList, stores that in the
     * static AppConstants.ownedCarList that onResume reuses, and fills the spinner. Token expiry
     * logs the user out. A salt error renews the salt and calls this method again, but only when a
     * new salt arrives. A missing error object, any other error code, or a renewal without a salt
     * ends with no message.
     */
    private void loadOwnedCars(){
        WebController.getOwnedCars(new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                parse((String)result);
            }

            public void parse(String response) {
                try {
                    ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response,new TypeToken<ResultModel<List<OwnedCarsModel>>>(){}.getType());

                    List<OwnedCarsModel> ownedCarsModels = resultModel.getResult();

                    if(ownedCarsModels != null){
                        OwnedCarList ownedCarList = new OwnedCarList();
                        ownedCarList.setCars(ownedCarsModels);
                        // Shared static cache. While it is set, later onResume calls rebuild the
                        // spinner without another request.
                        AppConstants.ownedCarList = ownedCarList;
                        setupPlateSpinner(ownedCarList);
                    }else{
                        ResultModel.ErrorModel errorModel = resultModel.getError();

                        if(errorModel != null){
                            if(errorModel.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED){
                                UiHelper.makeToast(getContext(),"登入狀態已失效",Toast.LENGTH_LONG).show();
                                logout();
                            }else if( errorModel.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || errorModel.getCode() == ResultModel.ErrorCode.STAMP_ERROR){
                                //取得鹽值
                                WebController.renewSalt(null, new Response.Listener() {
                                    @Override
                                    public void onResponse(Object result) {
                                        parse((String)result);
                                    }

                                    public void parse(String response) {
                                        try {
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response,new TypeToken<ResultModel<SaltModel>>(){}.getType());

                                            SaltModel saltModel = resultModel.getResult();
                                            if(saltModel != null){
                                                SharePrefHelper.setSalt(context,saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context,saltModel.getValidBefore());

                                                // The retry happens only after the new salt is
                                                // stored, so the repeated request uses it.
                                                loadOwnedCars();
                                            }


                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }



                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes every status card and hides the not-in-shop panel. Callers run it before each fetch
     * so cards from the previous plate do not remain.
     */
    private void clearStatusViews() {
        binding.linearLayout2.removeAllViews();
        binding.linearLayout.setVisibility(View.GONE);
    }

    private void hideLoadingWhenDone(){
        if(statusFetched){
            UiHelper.getLoadingDialog().dismiss();
        }
    }

    /**
     * Reads plate numbers from AppConstants.ownedCarList, while the selection listener indexes the
     * argument. Both callers pass that same static list, so the two agree. If there are no plate
     * numbers, it returns without filling the spinner.
     */
    private void setupPlateSpinner(OwnedCarList ownedCarList){
        String[] ownedCars = AppConstants.ownedCarList.getPlateNumbers();

        if(ownedCars == null){
            return;
        }
        binding.spinnerButton.setAdapter(new ArrayList<>(Arrays.asList(ownedCars)));
        binding.spinnerButton.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
            @Override
            public void onSelected(int position) {
                String plate = ownedCarList.getPlateNumbers()[position];
                // The chosen index is stored in the shared list, so onResume and the reload
                // listener can restore the same selection later.
                AppConstants.ownedCarList.setSelectedIndex(position);
                try {
                    // The stored expiry is an ISO-8601 local date-time that may carry a plus-sign
                    // offset. Splitting on '+' keeps only the part before it, so a value shaped
                    // like yyyy-MM-ddTHH:mm:ss+hh:mm is parsed as yyyy-MM-ddTHH:mm:ss.
                    DateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
                    String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
                    if(saltValidBefore != null && !"".equals(saltValidBefore)){
                        // The dialog opens before the check, and both the fetch path and the
                        // renewal path are responsible for closing it.
                        UiHelper.getLoadingDialog().show();
                        Date refTime = iso8601DateFormat.parse(saltValidBefore.split("[+]")[0]);
                        // Moves the reference time five minutes earlier: 1000 ms × 60 × 5 = 300000
                        // ms are subtracted.
                        refTime.setTime(refTime.getTime()-1000*60*5);
                        // Both times are formatted and converted to the Asia/Taipei zone by
                        // UiHelper before the comparison. When isAfter holds, the stored salt is
                        // used directly.
                        if(UiHelper.isAfter(UiHelper.convertTimeZone(UiHelper.formatDate(refTime),"Asia/Taipei"),UiHelper.convertTimeZone(UiHelper.formatDate(new Date()),"Asia/Taipei"))){
                            clearStatusViews();
                            UiHelper.getLoadingDialog().show();
                            fetchSprayStatus(plate);
                        }else{
                            //鹽值已過期取得新鹽值並自動刷新
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("PlateNo",ownedCarList.getPlateNumbers()[position]);
                            msg.setData(bundle);
                            msg.what = 1;
                            messageHandler.sendMessage(msg);
                        }
                    }else{
                        //取得新鹽值並自動刷新
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("PlateNo",ownedCarList.getPlateNumbers()[position]);
                        msg.setData(bundle);
                        msg.what = 1;
                        messageHandler.sendMessage(msg);
                    }
                }catch (Exception e){
                    // A parse failure of the stored expiry is only logged, and no fetch or renewal
                    // follows.
                    e.printStackTrace();
                }
            }
        });

        // The plate from the creation arguments takes priority. Otherwise the shared selected
        // index is applied.
        if(plateNo != null){
            binding.spinnerButton.setItemSelection(plateNo);
        }else{
            binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
        }
    }

    /**
     * Stores the plate under PLATE_NO. onCreateView reads it once and then nulls it.
     */
    public static SheetSprayFragment newInstance(String plateNo){
        SheetSprayFragment fragment = new SheetSprayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLATE_NO",plateNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates one card per item and appends it to linearLayout2, so callers must clear old cards
     * first. Each missing field shows "--". A null or empty list shows the not-in-shop message
     * instead of cards.
     */
    private void showStatusItems(List<BeatingStatusItemModel> statusItems){
        if(statusItems != null && statusItems.size()>0){
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for(BeatingStatusItemModel item : statusItems){
                // Inflated without a parent, and added to linearLayout2 only after all of its
                // fields are set.
                ItemSheetSprayBinding itemSheetSprayBinding = ItemSheetSprayBinding.inflate(layoutInflater);

                itemSheetSprayBinding.note.setText(item.getStatus() != null ? item.getStatus() : "--");
                itemSheetSprayBinding.subtitle.setText(item.getTimeToDeliver() != null ? item.getTimeToDeliver() : "--");

                // Each card starts collapsed. The footer's tag holds that card's own content view
                // so the click handler can reach it from the clicked view.
                itemSheetSprayBinding.content.setVisibility(View.GONE);
                itemSheetSprayBinding.footer.setTag(itemSheetSprayBinding.content);
                itemSheetSprayBinding.footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTrace.enterClick(v);
                        try{
        // The arrow icon inside the footer is turned 180 degrees when the content is shown and
        // back to 0 when it is hidden.
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView2);
                        View content = (View) v.getTag();

                        if(content.getVisibility() == View.VISIBLE){
                            imageView.setRotation(0);
                            content.setVisibility(View.GONE);
                        }else{
                            imageView.setRotation(180);
                            content.setVisibility(View.VISIBLE);
                        }
                    }finally {
        ClickTrace.exitClick();
        }
        }
        });

                // With a location, the name is shown and the address and phone are underlined and
                // tappable. The address opens a map search and the phone opens the dialer.
                if(item.getLocation() != null){
                    itemSheetSprayBinding.price.setText(item.getLocation().getFullName() != null ? item.getLocation().getFullName() : "--");
                    SpannableString address = new SpannableString(item.getLocation().getFullAddress() != null ? item.getLocation().getFullAddress() : "--");
                    // The span covers the whole text. Flag 0 sets no special inclusive or
                    // exclusive behaviour.
                    address.setSpan(new UnderlineSpan(),0,address.length(),0);
                    itemSheetSprayBinding.title.setText(address);
                    SpannableString phone = new SpannableString(item.getLocation().getPhone() != null ? item.getLocation().getPhone() : "--");
                    phone.setSpan(new UnderlineSpan(),0,phone.length(),0);
                    itemSheetSprayBinding.total.setText(phone);

                    itemSheetSprayBinding.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.enterClick(v);
                            try{
                                // The query is the address text as shown, which is "--" when the
                                // location had no address.
                                String url = "http://maps.google.co.in/maps?q=" + itemSheetSprayBinding.title.getText();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                            }finally {
                                ClickTrace.exitClick();
                            }
                        }
                    });

                    itemSheetSprayBinding.total.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.enterClick(v);
                            try{
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemSheetSprayBinding.total.getText()));

			                    startActivity(intent);
                            }finally {
                                ClickTrace.exitClick();
                            }
                        }
                    });
                }else{
                    itemSheetSprayBinding.price.setText("--");
                    itemSheetSprayBinding.title.setText("--");
                    itemSheetSprayBinding.total.setText("--");
                    // Without a location, the address and phone fields show "--" and do nothing
                    // when tapped.
                    itemSheetSprayBinding.title.setOnClickListener(null);
                    itemSheetSprayBinding.total.setOnClickListener(null);
                }

                itemSheetSprayBinding.status.setText(item.getOrderId() != null ? item.getOrderId() : "--");
                itemSheetSprayBinding.quantity.setText(item.getSvcAdvisor() != null ? item.getSvcAdvisor() : "--");

                binding.linearLayout2.addView(itemSheetSprayBinding.getRoot());
            }
        }else{
            clearStatusViews();
            binding.textView.setText(Html.fromHtml("該車未於廠內鈑金/噴漆<br><small>(若有進廠施作其他服務請洽服務廠)</small>", Html.FROM_HTML_MODE_LEGACY));
            binding.linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSheetSprayBinding.inflate(inflater,container,false);

        // The plate is read once and the argument is nulled, so a recreated view falls back to the
        // shared selected index instead of forcing this plate again.
        if(getArguments() != null){
            plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO",null);
        }

        // The listener is tied to the view's lifecycle. When another screen posts
        // "car_info_reload", it reapplies the shared selected index to the spinner.
        activity.getSupportFragmentManager().setFragmentResultListener("car_info_reload", getViewLifecycleOwner(), new FragmentResultListener(){
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                if("car_info_reload".equals(requestKey)){
                    binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
                }
            }});
        return binding.getRoot();
    }

    // Fragment lifecycle callback: records the screen view and shows the cached car list or loads it.
    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.trackScreen(context,"app-保修進度-鈑噴進度");

        // A list cached by any screen is reused here without a network request.
        if(AppConstants.ownedCarList != null){
            setupPlateSpinner(AppConstants.ownedCarList);
        }else{
            loadOwnedCars();
        }
    }

}
