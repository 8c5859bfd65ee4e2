/*
 * Shows the insurance policies and the model name of one owned car, which the user picks by plate
 * number from a spinner. onResume resets two load flags, then builds the view from the car list
 * cached in AppConstants, or fetches that list first. Picking a plate checks the stored salt
 * expiry. If it is still valid, the car-detail and policy requests run side by side; otherwise the
 * main-thread handler renews the salt and then runs them. Both requests share the flags, so the
 * loading dialog closes only after each has answered. Policies stay a raw JSONArray that the inner
 * adapter reads by index.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FragmentMypolicyBinding;
import com.velmevex.nissancar.databinding.ViewPolicyBinding;
import com.velmevex.object.CarDetailModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.widget.TitleSpinnerButton;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import navigation.FragmentNavigator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import plates.OwnedCarList;
import trace.ClickTrace;

public class MyPolicyFragment extends BaseFragment {
    private FragmentMypolicyBinding binding;

    /**
     * Created anew by every setupView call, and used by loadPolicies and the spinner listener, so
     * setupView must run before either one.
     */
    private PolicyAdapter policyAdapter;

    // car
    private boolean carDetailLoaded;
    // policy
    private boolean policiesLoaded;
    /**
     * Replaced as a whole by each successful policy response; the adapter has no copy of its own
     * and reads this field on each bind and count.
     */
    private JSONArray policies = new JSONArray();

    /**
     * The plate whose data is shown. The spinner listener updates it, and both buttons that open
     * SendPolicyFragment pass it on.
     */
    private String plateNo = "";

    /**
     * Stores the plate under "PLATE_NO"; onCreateView reads that key back.
     */
    public static MyPolicyFragment newInstance(String plateNo) {
        MyPolicyFragment myPolicyFragment = new MyPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLATE_NO", plateNo);
        myPolicyFragment.setArguments(bundle);
        return myPolicyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMypolicyBinding.inflate(inflater, container, false);

        // The argument is cleared after the first read. A later onCreateView on the same instance
        // then gets null from getString, so setupView falls back to the list's default selection
        // instead of forcing this plate again.
        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO", null);
        } else {
            // With no arguments this dereferences AppConstants.ownedCarList, so the list must
            // already be loaded when the fragment is created that way.
            plateNo = AppConstants.ownedCarList.getSelectedCar().getPlateNo();
        }



        // Opens SendPolicyFragment with the current plate and a null policy number; loadPolicies
        // makes this button visible only when the returned policy list is empty.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The finally pairs every onClickEnter with an onClickExit, even if something
                // escapes the inner catch.
                ClickTrace.onClickEnter(v);try {
                    try {
                        AnalyticsTracker.logEvent(context, "app-愛車資訊-我的保單-請專人與我連繫");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, SendPolicyFragment.newInstance(plateNo, null), "我的保單");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }finally{
                    ClickTrace.onClickExit();
                }
            }
        });

        MainActivity.instance.checkVersionIfOnline(true);

        return binding.getRoot();
    }





    /**
     * Both flags are cleared on every resume, so dismissLoadingIfDone waits for fresh answers;
     * when the cached list is missing, loadOwnedCars calls setupView itself once the list arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreenView(context,"app-愛車資訊-我的保單");
        MainActivity.frameFragment.setPageTitle("我的保單");

        carDetailLoaded = false;
        policiesLoaded = false;
        if (AppConstants.ownedCarList != null) {
            setupView();
        } else {
            loadOwnedCars();
        }
    }

    /**
     * Shows the loading dialog and dismisses it once a response or error arrives. On success the list is cached
     * in AppConstants for the other screens, then the view is built.
     */
    private void loadOwnedCars() {
        UiHelper.getLoadingDialog().show();
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel<List<OwnedCarsModel>> ownedCarsModel;
                try {
                    Type type = new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
                    }.getType();
                    ownedCarsModel = gson.fromJson(response, type);
                    List<OwnedCarsModel> result = ownedCarsModel.getResult();
                    // A null result means the server sent an error object instead of cars, and the
                    // error code picks the branch below.
                    if (result != null) {
                        OwnedCarList ownedCarList = new OwnedCarList();
                        ownedCarList.setCars(result);
                        AppConstants.ownedCarList = ownedCarList;
                        setupView();
                    } else {
                        ResultModel.ErrorModel errorModel = ownedCarsModel.getError();
                        if (errorModel != null) {
                            // An expired token gives a toast and a logout. A salt or stamp error
                            // renews the salt, stores it and retries loadOwnedCars, which shows
                            // the dialog again. Other codes end here with no message.
                            if (errorModel.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            } else if (errorModel.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || errorModel.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            Type type = new TypeToken<ResultModel<SaltModel>>() {
                                            }.getType();
                                            ResultModel<SaltModel> saltModel = gson.fromJson(response, type);
                                            SaltModel result = saltModel.getResult();
                                            if (result != null) {
                                                SharePrefHelper.setSalt(context, result.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context, result.getValidBefore());
                                                loadOwnedCars();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets the model-name text and marks the car half of the paired load as done on every path
     * (success, parse failure or network error), so the dialog can close.
     */
    private void loadCarDetail(String plateNo) {
        WebController.getCarDetail(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                carDetailLoaded = true;
                ResultModel<CarDetailModel> carDetailModel;
                String models;
                Type type = new TypeToken<ResultModel<CarDetailModel>>() {
                }.getType();
                try {
                    carDetailModel = gson.fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    carDetailModel = null;
                }
                // Unparseable or empty JSON shows "--" in place of a model name and still counts
                // as a finished request.
                if (carDetailModel == null) {
                    binding.textView.setText("--");
                    dismissLoadingIfDone();
                    return;
                }
                CarDetailModel result = carDetailModel.getResult();
                // Each level, from result to model to modelName, may be absent, and any gap shows
                // "--".
                if (result != null && result.getModel() != null && result.getModel().getModelName() != null) {
                    models = result.getModel().getModelName();
                    binding.textView.setText(models);
                } else {
                    binding.textView.setText("--");
                }
                // The model name above is set even when an error is present; any error except
                // TOKEN_EXPIRED also has its server message toasted.
                if(carDetailModel.getError()!=null && carDetailModel.getError().getCode()!= ResultModel.ErrorCode.TOKEN_EXPIRED){
                    UiHelper.makeToast(context,carDetailModel.getError().getMessage(),Toast.LENGTH_LONG).show();
                }

                dismissLoadingIfDone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                carDetailLoaded = true;
                dismissLoadingIfDone();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads raw JSON instead of a model class. An "error" key that is present and not JSON null
     * goes to TokenHelper.handleError; otherwise result.policies replaces the field. The flag is
     * set first, so every path, including a JSONException, reaches dismissLoadingIfDone.
     */
    private void loadPolicies(String plateNo) {
        WebController.getInsurancePolicies(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                policiesLoaded = true;
                try {
                    JSONObject body = new JSONObject(response);
                    // On this error path the policies field is not replaced, so the list keeps
                    // whatever it last held.
                    if(body.has("error") && !body.isNull("error")){
                        try {
                            TokenHelper.handleError((ResultModel.ErrorModel) Gson.class.newInstance().fromJson(body.getJSONObject("error").toString(), new TypeToken<ResultModel.ErrorModel>() {
                            }.getType()),true,false, true);
                        } catch (IllegalAccessException | java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // parse policies
                        policies = body.getJSONObject("result").getJSONArray("policies");
                        // An empty array shows the contact button and its message in place of the
                        // list; a non-empty one hides both.
                        if (policies.length() == 0) {
                            binding.button.setVisibility(View.VISIBLE);
                            binding.textView2.setVisibility(View.VISIBLE);
                        } else {
                            binding.textView2.setVisibility(View.GONE);
                            binding.button.setVisibility(View.GONE);
                        }

                        // Needed because the adapter reads the field directly and the whole array
                        // object was just swapped.
                        policyAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissLoadingIfDone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                policiesLoaded = true;
                dismissLoadingIfDone();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The two requests finish in either order, and whichever answers second closes the dialog. For
     * example, policies first gives (true, false), so the dialog stays; the car then gives (true,
     * true), so it closes.
     */
    private void dismissLoadingIfDone() {
        if (policiesLoaded && carDetailLoaded) {
            UiHelper.getLoadingDialog().dismiss();
        }
    }

    /**
     * Binds a new adapter to the current policies array, fills the spinner from the cached plate
     * numbers, and selects a plate.
     */
    private void setupView() {
        policyAdapter = new PolicyAdapter();
        binding.recyclerView.setAdapter(policyAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //// init spinner
        ArrayList<String> carNames = new ArrayList<>(Arrays.asList(AppConstants.ownedCarList.getPlateNos()));
        binding.spinnerButton.setAdapter(carNames);
        binding.spinnerButton.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
            @Override
            public void onSelected(int position) {
                AnalyticsTracker.logEvent(context,"app-愛車資訊-我的保單-車牌");
                // The spinner was filled from the same getPlateNos array, so a position maps
                // straight back to its plate.
                plateNo = AppConstants.ownedCarList.getPlateNos()[position];
                AppConstants.ownedCarList.setSelectedIndex(position);
                try {
                    // The fraction is cut to milliseconds. The split on '+' drops any offset
                    // suffix before parsing.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.TAIWAN);
                    // A missing or empty stored expiry skips the date check and goes straight to
                    // salt renewal.
                    String saltValidBefore=(SharePrefHelper.getSaltValidBefore(context));
                    if (saltValidBefore != null && !"".equals(saltValidBefore)) {
                        String st = saltValidBefore.split("[+]")[0];
                        st = st.replaceFirst("(\\.\\d{3})\\d+", "$1");
                        Date beforeDate = inputFormat.parse(st);
                        // For example, a stored value ending in 10:00:00.1234567+08:00 is split to
                        // 10:00:00.1234567, trimmed to 10:00:00.123, and shifted to a threshold of
                        // 09:55:00.123. Both this time and now are then compared in Asia/Taipei.
                        Date checkSaltValidBefore = new Date(beforeDate.getTime()-(5*60*1000)); // timestamp 校正 5mins
                        if(UiHelper.isAfter(UiHelper.convertTimeZone(UiHelper.formatDate(checkSaltValidBefore),"Asia/Taipei"),
                                UiHelper.convertTimeZone(UiHelper.formatDate(new Date()),"Asia/Taipei"))){

                            // Before the reload, the previous car's model text, empty-state views
                            // and policies are cleared, so nothing stale shows while both requests
                            // run. The "car_info_reload" fragment result reaches any listener
                            // registered under that key.
                            UiHelper.getLoadingDialog().show();
                            AppConstants.ownedCarList.setSelectedIndex(position);
                            activity.getSupportFragmentManager().setFragmentResult("car_info_reload", new Bundle());
                            carDetailLoaded = false;
                            policiesLoaded = false;
                            binding.textView.setText("");
                            binding.button.setVisibility(View.GONE);
                            binding.textView2.setVisibility(View.GONE);
                            policyAdapter.clearPolicies();
                            loadCarDetail(plateNo);
                            loadPolicies(plateNo);
                        }else{

                            // Message 1 tells the handler to renew the salt; the handler then runs
                            // the same two loads.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);

                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A plate taken from the arguments or the cached selection is selected by value. A null
        // plate, left when the argument was already read, leaves the choice to the list's default
        // flag.
        if (plateNo != null) {
            binding.spinnerButton.setItemSelection(plateNo);
        } else {
            binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.hasDefault());
        }
    }

    /**
     * Runs on the main looper and handles only what == 1. It renews the salt, stores the new salt
     * and expiry, and starts the paired loads without clearing the old view. A null result, a
     * parse failure or a network error only dismisses the dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    UiHelper.getLoadingDialog().show();
                    WebController.renewSalt(null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Type type = new TypeToken<ResultModel<SaltModel>>() {}.getType();
                                ResultModel<SaltModel> saltModel = gson.fromJson(response, type);
                                SaltModel result = saltModel.getResult();
                                if (result != null) {
                                    SharePrefHelper.setSalt(context, result.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, result.getValidBefore());
                                    activity.getSupportFragmentManager().setFragmentResult("car_info_reload", new Bundle());
                                    carDetailLoaded = false;
                                    policiesLoaded = false;
                                   loadCarDetail(plateNo);
                                   loadPolicies(plateNo);
                                } else {
                                    UiHelper.getLoadingDialog().dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UiHelper.getLoadingDialog().dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().dismiss();
                            UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
            }
        }
    };
    /**
     * The item count and every row come from the outer policies array, so a swap of that field
     * needs a notify call to show.
     */
    private class PolicyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return policies.length();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PolicyViewHolder(ViewPolicyBinding.inflate(LayoutInflater.from(activity)));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String types="";
            PolicyViewHolder viewHolder = (PolicyViewHolder) holder;
            try {
                // A missing key throws, and the throw goes to the catch at the end, skipping the
                // row's remaining fields.
                viewHolder.binding.textView3.setText(policies.getJSONObject(position).getString("insuranceCompany"));
                viewHolder.binding.textView1.setText(policies.getJSONObject(position).getString("dealer"));
                viewHolder.binding.textView11.setText(policies.getJSONObject(position).getString("start"));
                viewHolder.binding.textView4.setText(policies.getJSONObject(position).getString("expired"));

                try {
                    String dateStr = ((policies.getJSONObject(position).getString("expired")));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
                    Date date = sdf.parse(dateStr);
                    // Adding one day keeps a policy valid through its whole expiry day:
                    // "yyyy/MM/dd" parses to midnight in the device's default time zone, and the
                    // limit moves to the next midnight.
                    long receiptDate = date.getTime()+ 24*60*60*1000;

                    long dueDate = receiptDate - System.currentTimeMillis();
                    if (dueDate < 0) {// 已逾期
                        viewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.textView2.setText("保單已經過期");
                    } else if (dueDate < 30l * 24 * 60 * 60 * 1000) { // 一個月內
                        viewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.textView2.setText("保單即將過期");
                    } else {
                        viewHolder.binding.contentLayout.setVisibility(View.GONE);
                        viewHolder.binding.textView2.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Cleared first, so the field stays blank if reading items throws. The coverage
                // types are joined one per line; items of type A and B give "A\nB", and an empty
                // array gives "".
                viewHolder.binding.textView10.setText("");
                JSONArray items = policies.getJSONObject(position).getJSONArray("items");
                for(int i=0;i<items.length();i++) {
                    if(i>0){
                        types+="\n";
                    }
                    types+=items.getJSONObject(i).getString("type");
                }
                viewHolder.binding.textView10.setText(types);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The row button opens SendPolicyFragment with the current plate and this row's policyNo,
         * found by the holder's adapter position in the policies array.
         */
        private class PolicyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ViewPolicyBinding binding;

            public PolicyViewHolder(ViewPolicyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.button.setOnClickListener(this);
            }

            @Override
            public void onClick(View v){
                ClickTrace.onClickEnter(v);try {
                    try {
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, SendPolicyFragment.newInstance(plateNo, policies.getJSONObject(getAbsoluteAdapterPosition()).getString("policyNo")), "我的保單");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }finally{
                    ClickTrace.onClickExit();
                }
            }
        }


        /**
         * Swaps in an empty array and refreshes, so the list shows nothing while the next plate's
         * policies load.
         */
        public void clearPolicies(){
            policies =null;
            policies =new JSONArray();
            notifyDataSetChanged();
        }
    }
}
