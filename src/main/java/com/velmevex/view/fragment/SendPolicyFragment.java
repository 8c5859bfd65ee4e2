/*
 * Shows a contact-request screen for a plate and policy passed in at creation. When the view is
 * created it loads two dropdown lists from the server at the same time, and on confirm it sends
 * the keys of the chosen entries with those numbers. Each list request fills one spinner and its
 * backing JSONArray and then sets its own loaded flag. The shared loading dialog closes once both
 * flags are set. The spinner listeners store the picked positions, and submit uses them to look up
 * keys in the arrays before sendPolicy posts the inquiry.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentSendpolicyBinding;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trace.ClickTrace;

public class SendPolicyFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSendpolicyBinding binding;
    /**
     * plateArray holds the getInquiryTypes result and policyArray holds the getContactTimeFrames
     * result. Each entry is an object whose key goes to the server and whose value is shown in a
     * spinner. Both stay null until their request succeeds, and submit checks for that.
     */
    JSONArray plateArray,policyArray;
    /**
     * Display strings built from the arrays above, in the same order, so a spinner position is
     * also an index into the matching JSONArray.
     */
    String[] plateValues,policyValues;
    String plateNo = "";
    String policyNo = "";

    /**
     * Each flag is set by one of the two dropdown requests, whatever its outcome.
     * hideLoadingWhenDone waits for both.
     */
    boolean plateLoaded=false;
    boolean policyLoaded=false;
    /**
     * Positions chosen in fakeSpinnerButton2 and fakeSpinnerButton. Both start at 0, so submit
     * uses the first entry of any list the user never touched.
     */
    int plateIndex=0,policyIndex=0;


    /**
     * Shows the loading dialog and sends the inquiry, turning a null policyNo into an empty
     * string. The success path and the network-error path both dismiss the dialog before reporting
     * anything to the user.
     */
    private void sendPolicy(String plateNo,String policyNo,String plateKey,String policyKey){
        UiHelper.getLoadingDialog().show();
        WebController.addInsuranceInquiry(plateNo,policyNo == null ? "" : policyNo, plateKey,policyKey,
                new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                parse((String)result);
            }

            public void parse(String response) {
                UiHelper.getLoadingDialog().dismiss();


                try{
                    JSONObject obj = new JSONObject(response);
                    // A non-null error object means failure. Its message is toasted unless its
                    // code equals the token-expired code, in which case nothing is shown here.
                    if(obj.has("error") && !obj.isNull("error")){
                        JSONObject error = obj.getJSONObject("error");
                        if(ResultModel.ErrorCode.TOKEN_EXPIRED.getCode() != error.getInt("code")){
                            UiHelper.makeToast(activity,error.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // No error object means success. The alert's cancel callback leaves this
                        // screen through the back action, and its submit callback does nothing.
                        DialogHelper.showAlert(getChildFragmentManager(),"續保通知","您的保單問題已通知相關人員，將有公司代表儘快與您聯絡，謝謝。","關閉", null,  new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                activity.onBackPressed();
                            }
                        });

                    }
                }catch (JSONException e){
                    // Malformed JSON is only logged. The dialog was already dismissed at the top
                    // of parse.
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
    /**
     * Stores the plate and policy numbers under PLATENO and POLICYNO. submit reads them back from
     * getArguments() when sending.
     */
    public static SendPolicyFragment newInstance(String plateNo,String policyNo){
        SendPolicyFragment fragment = new SendPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLATENO",plateNo);
        bundle.putString("POLICYNO",policyNo);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Closes the loading dialog only after both dropdown requests have finished. Because each
     * callback sets its flag before calling here, whichever finishes second closes it. Example:
     * inquiry types return first, so plateLoaded is true but policyLoaded is false and the dialog
     * stays open until the time-frame response arrives.
     */
    private void hideLoadingWhenDone(){
        if(policyLoaded && plateLoaded){
            UiHelper.getLoadingDialog().dismiss();
        }
    }
    /**
     * Opens one loading dialog for two requests running at once. Each request fills its own
     * spinner, records the picked index and sets its loaded flag.
     */
    private void loadDropdowns(){
        UiHelper.getLoadingDialog().show();

        WebController.getInquiryTypes(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        parse((String)result);
                    }

                    public void parse(String response) {


                        try{
                            JSONObject obj = new JSONObject(response);
                            // On a server error, the error is mapped into ErrorModel with Gson and
                            // passed to TokenHelper.handleError. plateArray stays null, so submit
                            // will do nothing.
                            if(obj.has("error") && !obj.isNull("error")){
                                try{
                                    // Gson is created reflectively here, so the two reflective
                                    // exceptions are caught and only logged.
                                    Gson gson = Gson.class.newInstance();
                                    ResultModel.ErrorModel error = gson.fromJson(obj.getJSONObject("error").toString(),new TypeToken<ResultModel.ErrorModel>(){}.getType());
                                    TokenHelper.handleError(error,true,true,true);
                                }catch (IllegalAccessException | java.lang.InstantiationException e){
                                    e.printStackTrace();
                                }
                            }else{

                                // Copies each entry's value into plateValues at the same index as
                                // its entry in plateArray.
                                plateArray = obj.getJSONArray("result");
                                plateValues = new String[plateArray.length()];
                                for(int i=0 ; i<plateArray.length() ; i++){
                                    JSONObject item = plateArray.getJSONObject(i);
                                    plateValues[i] = item.getString("value");
                                }
                                binding.fakeSpinnerButton2.setItems(null, new ArrayList<String>(Arrays.asList(plateValues)));

                                binding.fakeSpinnerButton2.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int index) {
                                        plateIndex = index;
                                    }
                                });


                                binding.fakeSpinnerButton2.setHasDefault(-1);



                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        // Set after success, a server error and malformed JSON alike, so this
                        // response can never leave the dialog waiting.
                        plateLoaded=true;
                        hideLoadingWhenDone();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also counts as finished for the dialog, and the user
                        // is asked to check the connection.
                        plateLoaded=true;
                        hideLoadingWhenDone();
                        UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                    }
                });

        WebController.getContactTimeFrames(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        parse((String)result);
                    }

                    public void parse(String response) {


                        try{
                            JSONObject obj = new JSONObject(response);
                            if(obj.has("error") && !obj.isNull("error")){
                                try{
                                    Gson gson = Gson.class.newInstance();
                                    ResultModel.ErrorModel error = gson.fromJson(obj.getJSONObject("error").toString(),new TypeToken<ResultModel.ErrorModel>(){}.getType());
                                    // Handled the same way as the inquiry-type error, except that
                                    // the second flag passed to handleError is false.
                                    TokenHelper.handleError(error,true,false,true);
                                }catch (IllegalAccessException | java.lang.InstantiationException e){
                                    e.printStackTrace();
                                }
                            }else{

                                // Fills policyValues from the time-frame list at matching indices.
                                policyArray = obj.getJSONArray("result");
                                policyValues = new String[policyArray.length()];
                                for(int i=0 ; i<policyArray.length() ; i++){
                                    JSONObject item = policyArray.getJSONObject(i);
                                    policyValues[i] = item.getString("value");
                                }
                                binding.fakeSpinnerButton.setItems(null, new ArrayList<String>(Arrays.asList(policyValues)));

                                binding.fakeSpinnerButton.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int index) {
                                        policyIndex=index;
                                    }
                                });

                                binding.fakeSpinnerButton.setHasDefault(-1);



                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        // Set on every outcome of this response so the shared dialog can close.
                        policyLoaded=true;

                        hideLoadingWhenDone();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        policyLoaded=true;
                        hideLoadingWhenDone();
                        UiHelper.makeToast(context,"請檢查您的網路連線狀態，然後再試一次。",Toast.LENGTH_LONG).show();
                    }
                });


    }

    /**
     * Returns silently if either list has not loaded. Otherwise it takes the key at each stored
     * index and sends them with the numbers saved in the arguments. Example: with plateIndex 1 and
     * policyIndex 0, it sends the key of the second inquiry type and the key of the first time
     * frame.
     */
    private void submit(){
        if(plateArray == null || policyArray == null){
            return;
        }

        try{
            String plateKey = plateArray.getJSONObject(plateIndex).getString("key");

            String policyKey = policyArray.getJSONObject(policyIndex).getString("key");

            sendPolicy(getArguments().getString("PLATENO"),getArguments().getString("POLICYNO"),plateKey,policyKey);
        }catch (JSONException e){
            // An entry without a key is only logged, and no request is sent.
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The binding must exist before loadDropdowns runs, because its callbacks write to the
        // spinners.
        binding = FragmentSendpolicyBinding.inflate(inflater,container,false);
        binding.button.setOnClickListener(this);
        loadDropdowns();


        return binding.getRoot();
    }


    // Fragment lifecycle callback that records the screen view.
    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.trackScreen(context,"app-愛車資訊-我的保單-請專人與我連繫頁");
    }

    @Override
    public void onClick(View view) {
        // The finally block pairs every enterClick with exitClick, even if submit throws.
        ClickTrace.enterClick(view);
        try{
            switch (view.getId()){
            case R.id.button:
                // The event is recorded before submit, so it is logged even when submit returns
                // early because a list is missing.
                AnalyticsTracker.trackEvent(context,"app-愛車資訊-我的保單-請專人與我連繫頁-確認送出");
                submit();
                break;
        }
        }finally {
            ClickTrace.exitClick();
        }
    }
}
