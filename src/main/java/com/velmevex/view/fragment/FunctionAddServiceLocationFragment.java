/*
 * Lets the user pick a city, then a district, then tick or untick service locations to add them to
 * or remove them from the preferred list. onResume calls loadCities, which fills the city spinner.
 * Choosing a city calls loadDistricts, which fills static lookup tables in AppConstants and the
 * district spinner. Choosing a district copies that district's locations into the locations field
 * and rebuilds the list. Each tick or untick sends an add or remove request, and every JSON-parsed
 * answer leads to reloadSelf. reloadSelf refreshes the stored profile, tells the parent fragment
 * manager, and redraws the list.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.adapter.ServiceLocationAdapter;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FunctionAddServiceLocationBinding;
import com.velmevex.object.CityModel;
import com.velmevex.object.DistrictsServicedModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.FakeSpinnerButton;

import navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *      加入服務廠
 */

//服務廠，刪除/加入
public class FunctionAddServiceLocationFragment extends BaseFragment {
    /**
     * Set in onCreateView, before onResume starts any request; every network callback reads it to
     * reach the spinners and the list.
     */
    private FunctionAddServiceLocationBinding binding;
    /**
     * Raw list of PreferredLocationIdModel. loadDistricts and district selection replace it with a
     * new list rather than changing it in place, and list positions from the adapter index into
     * it.
     */
    private List locations;


    //加入服務廠
    private void addPreferredLocation(String locationid) {
        // The dialog is shown before the request and hidden at the start of both the success and
        // the error listener, so each path closes it once.
        UiHelper.getProgressDialog().show();
        WebController.addPreferredLocation(locationid
                , new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        this.handleResponse(response);


                    }

                    // A non-null "error" object shows its message; a missing or JSON-null "error"
                    // counts as success. Either way reloadSelf runs, so the list is redrawn from
                    // the server's profile even after a refused add. Malformed JSON throws before
                    // reloadSelf, so nothing is reloaded then.
                    public void handleResponse(String response) {
                        UiHelper.getProgressDialog().hide();
                        try {

                            JSONObject js = new JSONObject(response);
                            if (js.has("error") && !js.isNull("error")) {
                                JSONObject errorjs = js.getJSONObject("error");
                                DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", errorjs.getString("message"), "了解", null, null);

                            } else {
                                DialogHelper.showAlert(getChildFragmentManager(), "訊息", "設定成功，已加入常用據點", "了解", null, null);
                            }
                            reloadSelf();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getProgressDialog().hide();
                        // A transport failure only shows a toast; reloadSelf is not called here,
                        // so the profile is not refreshed.
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();

                    }

                }
        );


    }
    //取消加入服務廠

    private void removePreferredLocation(String locationid) {
        // Same flow as addPreferredLocation: show the dialog, send the request, show an error or
        // success alert, then reload the profile.
        UiHelper.getProgressDialog().show();
        WebController.removePreferredLocation(locationid
                , new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        this.handleResponse(response);


                    }

                    public void handleResponse(String response) {
                        UiHelper.getProgressDialog().hide();
                        try {
                            JSONObject js = new JSONObject(response);
                            if (js.has("error") && !js.isNull("error")) {
                                JSONObject errorjs = js.getJSONObject("error");
                                DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", errorjs.getString("message"), "了解", null, null);

                            } else {
                                DialogHelper.showAlert(getChildFragmentManager(), "訊息", "設定成功，已移除常用據點", "了解", null, null);

                            }
                            reloadSelf();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getProgressDialog().hide();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();

                    }

                }
        );


    }

    /**
     * Fetches the current user profile. A non-null result is stored and the screen refreshed. A
     * null result is handled by its error code, and any other case is dropped without feedback.
     */
    private void reloadSelf() {
        UiHelper.getProgressDialog().show();
        WebController.getSelfProfile(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        handleResponse(response);

                    }

                    private void handleResponse(String response) {
                        // Hidden before parsing, so a parse exception caught below cannot leave
                        // the dialog open.
                        UiHelper.getProgressDialog().hide();

                        try {
                            ResultModel<SelfModel> model = (ResultModel<SelfModel>) BaseFragment.gson.fromJson(response, new TypeToken<ResultModel<SelfModel>>() {
                            }.getType());
                            // A null result means the server answered with an error model instead
                            // of a profile; the else branch handles that.
                            SelfModel m = (SelfModel) ((ResultModel) model).getResult();
                            if (m != null) {
                                AppConstants.setSelf(m);
                                // Posts an empty Bundle under key "reload" on the parent fragment
                                // manager, for any result listener registered there, then redraws
                                // the list so its check states follow the new profile.
                                getParentFragmentManager().setFragmentResult("reload", new Bundle());
                                FunctionAddServiceLocationFragment.this.binding.locationList.getAdapter().notifyDataSetChanged();
                            } else {
                                ResultModel.ErrorModel err = ((ResultModel) model).getError();
                                if (err != null) {
                                    // An expired token ends the session through logout. The salt
                                    // errors below instead trigger a renewal and a retry, and any
                                    // other error code is ignored.
                                    if (err.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                        UiHelper.makeToast(FunctionAddServiceLocationFragment.this.getContext(), "登入狀態已失效", 1).show();
                                        FunctionAddServiceLocationFragment.this.logout();
                                    } else if (err.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || err.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                        // Renew the salt, then retry loading the user data
                                        WebController.renewSalt(null, new Response.Listener() {
                                            @Override
                                            public void onResponse(Object o) {
                                                String response = (String) o;
                                                handleResponse(response);


                                            }

                                            private void handleResponse(String response) {
                                                try {
                                                    ResultModel<SaltModel> sm = (ResultModel<SaltModel>) BaseFragment.gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                                                    }.getType());
                                                    SaltModel saltModel = (SaltModel) ((ResultModel) sm).getResult();
                                                    // When the renewal returns no salt, nothing is
                                                    // stored and no retry happens, so the chain stops
                                                    // here.
                                                    if (saltModel != null) {
                                                        // Salt and validity are saved to shared preferences
                                                        // before reloadSelf is called again, so the retried
                                                        // request runs after the new values are in place.
                                                        SharePrefHelper.setSalt(FunctionAddServiceLocationFragment.this.context, saltModel.getSalt());
                                                        SharePrefHelper.setSaltValidBefore(FunctionAddServiceLocationFragment.this.context, saltModel.getValidBefore());
                                                        FunctionAddServiceLocationFragment.this.reloadSelf();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                UiHelper.makeToast(FunctionAddServiceLocationFragment.this.context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();

                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getProgressDialog().hide();
                        UiHelper.makeToast(FunctionAddServiceLocationFragment.this.context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();
                    }

                }
        );

    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static FunctionAddServiceLocationFragment newInstance() {
        FunctionAddServiceLocationFragment fragment = new FunctionAddServiceLocationFragment();
        fragment.setArguments(new Bundle());
        return fragment;

    }

    private void setupLocationList() {
        // With an empty list the previous adapter, if any, is removed.
        if (this.locations.size() > 0) {
            // A new layout manager and adapter are built on each call, around the list currently
            // in locations.
            binding.locationList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.locationList.setAdapter(new ServiceLocationAdapter(getContext(), ServiceLocationAdapter.LocationType.SERVICE, locations, new ServiceLocationAdapter.OnLocationCheckedListener() {
                @Override
                public void onItemChecked(int position, boolean isChecked) {
                    // The listener reads the locations field at click time, not the list given to
                    // the adapter. District selection replaces the field and then calls this
                    // method, which keeps the two in step. Ticking also sends an analytics event
                    // first; unticking does not.
                    if (isChecked) {

                        AnalyticsTracker.trackEvent(FunctionAddServiceLocationFragment.this.context, "app-據點查詢-新增常用服務廠-確認");
                        addPreferredLocation(((PreferredLocationIdModel) locations.get(position)).getId());
                    } else {

                        removePreferredLocation(((PreferredLocationIdModel) locations.get(position)).getId());
                    }

                }
            }));
        } else {
            binding.locationList.setAdapter(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FunctionAddServiceLocationBinding.inflate(inflater, container, false);
        FragmentNavigator.setTitle("新增常用服務廠");
        return this.binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreenView(this.context, "app-據點查詢-新增常用服務廠-載入");
        // Runs on every resume, so coming back to this screen fetches the cities again and
        // re-registers the spinner listener.
        loadCities();

    }

    public void loadCities() {
        // Fills two parallel static arrays: cityIds[i] and cityNames[i] describe the same city.
        // For example, two cities give arrays of length 2, and picking spinner position 1 loads
        // districts for cityIds[1].
        WebController.getServicedCities(
                new Response.Listener() {

                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        this.handleResponse(response);

                    }

                    private void handleResponse(String response) {


                        try {
                            ResultModel<List<CityModel>> model = (ResultModel<List<CityModel>>) BaseFragment.gson.fromJson(response, new TypeToken<ResultModel<List<CityModel>>>() {
                            }.getType());
                            // A null result makes list.size() throw inside the try, which ends in
                            // the same toast as a network error.
                            List<CityModel> list = (List) ((ResultModel) model).getResult();
                            AppConstants.cityNames = new String[list.size()];
                            AppConstants.cityIds = new String[list.size()];

                            for (int i = 0; i < list.size(); ++i) {
                                AppConstants.cityIds[i] = list.get(i).getId();
                                AppConstants.cityNames[i] = list.get(i).getName();
                            }

                            FunctionAddServiceLocationFragment.this.binding.citySpinner.setItems(null, new ArrayList(Arrays.asList(AppConstants.cityNames)));
                            FunctionAddServiceLocationFragment.this.binding.citySpinner.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int position) {

                                    FunctionAddServiceLocationFragment.this.loadDistricts(AppConstants.cityIds[position]);

                                }

                            });
                            // Applied only when the spinner reports no selected string; otherwise
                            // this call leaves the current choice alone.
                            if (FunctionAddServiceLocationFragment.this.binding.citySpinner.getSelectedString() == null) {
                                FunctionAddServiceLocationFragment.this.binding.citySpinner.setHasDefault(-1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UiHelper.makeToast(FunctionAddServiceLocationFragment.this.context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed city load leaves the spinner as it was and tells the user.
                        error.getMessage();
                        UiHelper.makeToast(FunctionAddServiceLocationFragment.this.context, "請檢查您的網路連線狀態，然後再試一次。", 1).show();


                    }
                }
        );
    }

    public void loadDistricts(String cityID) {
        // The "service" argument is passed with the city id. This fragment only uses the service
        // location type.
        WebController.getServicedDistricts(cityID, "service", new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                this.handleResponse(response);


            }

            private void handleResponse(String response) {


                ResultModel<List<DistrictsServicedModel>> model = (ResultModel<List<DistrictsServicedModel>>) BaseFragment.gson.fromJson(response, new TypeToken<ResultModel<List<DistrictsServicedModel>>>() {
                }.getType());
                List<DistrictsServicedModel> list = (List) ((ResultModel) model).getResult();
                // A null result returns before any table is touched, so the previous district
                // names, locations and list stay as they were.
                if (list == null) {
                    return;
                }
                // Both tables get one more slot than there are districts, because index 0 is the
                // combined entry. For districts A with 2 locations and B with 1, the names become
                // [全區, A, B] and the location arrays have sizes 3, 2 and 1.
                AppConstants.districtNames = new String[list.size() + 1];
                AppConstants.districtLocations = new JSONArray[list.size() + 1];

                // Index 0 holds every location of the city
                AppConstants.districtNames[0] = "全區";
                JSONArray all = new JSONArray();

                for (int i = 0; i < list.size(); ++i) {
                    Iterator iterator = list.get(i).getPreferredLocationIdModels().iterator();

                    while (iterator.hasNext()) {
                        PreferredLocationIdModel preferredModel = (PreferredLocationIdModel) iterator.next();

                        try {
                            // Each model goes through Gson to a JSONObject so it can be stored in
                            // a JSONArray. A model whose JSON fails to parse is skipped and
                            // printed.
                            all.put(new JSONObject(BaseFragment.gson.toJson(preferredModel)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                AppConstants.districtLocations[0] = all;

                JSONArray districts;
                for (int i = 0; i < list.size(); ++i) {
                    DistrictsServicedModel preferredModel = list.get(i);
                    AppConstants.districtNames[i + 1] = preferredModel.getName();
                    // A fresh array per district; index i+1 lines up with districtNames[i+1], so
                    // the spinner position maps straight to the matching array.
                    districts = new JSONArray();
                    Iterator iterator = preferredModel.getPreferredLocationIdModels().iterator();

                    while (iterator.hasNext()) {
                        PreferredLocationIdModel model3 = (PreferredLocationIdModel) iterator.next();

                        try {
                            districts.put(new JSONObject(BaseFragment.gson.toJson(model3)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AppConstants.districtLocations[i + 1] = districts;
                }

                // Rebuilt by joining every array of districtLocations in index order. With the
                // example above, it holds the three combined entries followed by A's two and B's
                // one.
                FunctionAddServiceLocationFragment.this.locations = new ArrayList();
                JSONArray[] districtArrays = AppConstants.districtLocations;
                int count = districtArrays.length;

                for (int index = 0; index < count; ++index) {
                    districts = districtArrays[index];

                    try {
                        // Each JSONArray is turned back into models through its string form. A
                        // failing array is skipped, and the arrays after it are still added.
                        List<PreferredLocationIdModel> m = (List) BaseFragment.gson.fromJson(districts.toString(), new TypeToken<List<PreferredLocationIdModel>>() {
                                }.getType()
                        );
                        FunctionAddServiceLocationFragment.this.locations.addAll(m);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FunctionAddServiceLocationFragment.this.binding.districtSpinner.setItems(null, new ArrayList(Arrays.asList(AppConstants.districtNames)));
                FunctionAddServiceLocationFragment.this.binding.districtSpinner.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(int position) {
                        // The spinner position is the index into districtLocations, so position 0
                        // gives every location of the city. The new list then reaches the adapter
                        // through setupLocationList.
                        FunctionAddServiceLocationFragment.this.locations = (List) BaseFragment.gson.fromJson(AppConstants.districtLocations[position].toString(), new TypeToken<List<PreferredLocationIdModel>>() {
                        }.getType());
                        FunctionAddServiceLocationFragment.this.setupLocationList();
                    }
                });
                // Passes index 0, the combined all-districts entry.
                FunctionAddServiceLocationFragment.this.binding.districtSpinner.setHasDefault(0);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed district load gives no toast and no other visible change; the previous
                // district spinner and list remain.
                error.getMessage();


            }
        });
    }
}
