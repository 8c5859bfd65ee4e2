/*
 * Shows the latest GPS time, speed and map position for one of the user's cars and lets the user
 * switch between cars. onCreateView loads the GPS data for the plate from the arguments, builds
 * the car list from AppConstants.ownedCarList and attaches a NissanMapFragment child. loadGpsInfo
 * writes into the binding and the map. Picking a spinner entry sets plateNo and reloads the data.
 * One button opens the position in an external map app, and the other only refreshes.
 */
package com.velmevex.view.fragment.tobe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTobeGpsInfoBinding;
import com.velmevex.object.GPSInfoModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.fragment.BaseFragment;
import com.velmevex.view.fragment.NissanMapFragment;
import trace.ClickTrace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TobeGPSInfoFragment extends BaseFragment implements View.OnClickListener
{
    private FragmentTobeGpsInfoBinding binding;
    private GPSInfoModel gpsInfo;

    private String plateNo;
    private String tobeDeviceId;
    private String modelNo;
    private List<String> plateNos = new ArrayList<>();
    private List<String> tobeDeviceIds = new ArrayList<>();
    private List<String> modelNos = new ArrayList<>();
    /**
     * Spinner position to select after the list is built. It is overwritten by the last car
     * flagged as default and otherwise keeps its previous value, which starts at 0.
     */
    private int selectedIndex = 0;

    private int ownedCount = 0;
    private int checkedCount = 0;
    private List<OwnedCarsModel> matchingCars = new ArrayList<>();

    private NissanMapFragment mapFragment;

    /**
     * An action of 1 refreshes the views and then opens the position externally. An action of 0
     * only refreshes the time, the speed and the map marker. A network error just dismisses the
     * loading dialog and leaves the previous values on screen.
     */
    private void loadGpsInfo(final int action)
    {
        UiHelper.getLoadingDialog().show();

        WebController.getGpsInfo(plateNo, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                UiHelper.getLoadingDialog().dismiss();

                try
                {
                    ResultModel<GPSInfoModel> result = gson.fromJson(response, new TypeToken<ResultModel<GPSInfoModel>>()
                    {
                    }.getType());
                    gpsInfo = result.getResult();
                    if (gpsInfo != null)
                    {
                        binding.tvGpsTime.setText(gpsInfo.getTimeDisplay());
                        // The speed is shown as a whole number rounded half-up, so 42.5 shows as
                        // "43" and 42.49 as "42".
                        BigDecimal speed = new BigDecimal(gpsInfo.getSpeed().doubleValue());
                        binding.tvGpsSpeed.setText(speed.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

                        mapFragment.updateVehicleLocation(gpsInfo);

                        if (action == 1)
                        {
                            // Locale.ENGLISH keeps a dot as the decimal separator in the
                            // coordinates, whatever the device locale. For example, 25.03 and
                            // 121.56 format as "loc:25.030000,121.560000".
                            String url = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f(%s)",
                                    gpsInfo.getLatitude(), gpsInfo.getLongitude(), plateNo);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        }
                    }
                    else
                    {
                        // A null result shows "--" for both fields and leaves the map marker where
                        // it was.
                        binding.tvGpsTime.setText("--");
                        binding.tvGpsSpeed.setText("--");
                    }
                }
                catch (Exception e)
                {
                    // Parsing and view-update failures are swallowed here. The loading dialog was
                    // already dismissed before the try, so it never stays open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * Keeps only cars whose plate equals plateNo and that have a non-empty Tobe device id and DCM
     * IMEI. checkedCount is incremented for every car, so after the loop it equals ownedCount and
     * the spinner is set up. matchingCars is cleared first.
     */
    private void loadOwnedCars()
    {
        if (AppConstants.ownedCarList != null)
        {
            List<OwnedCarsModel> carList = AppConstants.ownedCarList.cars;
            this.ownedCount = carList.size();
            this.checkedCount = 0;
            matchingCars.clear();
            for (OwnedCarsModel car : carList)
            {
                checkedCount++;

                // Only cars with the current plate can match. For cars [A with device id and IMEI,
                // B, A without IMEI] and plateNo A, matchingCars ends up holding just the first
                // car.
                if (this.plateNo.equals(car.getPlateNo()))
                {
                    if (car.getTobeDeviceId() == null || car.getTobeDeviceId().isEmpty())
                    {
                        continue;
                    }

                    if (car.getDcmImei() == null || "".equals(car.getDcmImei()))
                    {
                        continue;
                    }

                    matchingCars.add(car);
                }
            }

            if (this.checkedCount == this.ownedCount)
            {
                this.setupPlateSpinner(matchingCars);
            }
        }
    }

    public static TobeGPSInfoFragment newInstance(String plateNo)
    {
        TobeGPSInfoFragment fragment = new TobeGPSInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLATENO", plateNo);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Rebuilds three parallel lists (plates, device ids, models) so that one spinner position
     * indexes the same car in each list. Cars with a null device id are skipped.
     */
    private void setupPlateSpinner(List<OwnedCarsModel> cars)
    {
        if (AppConstants.ownedCarList != null)
        {
            plateNos.clear();
            tobeDeviceIds.clear();
            modelNos.clear();

            // The array serves only as a gate: when getPlateNos returns null, the lists are filled
            // but no adapter or listener is attached.
            String[] plateNoArray = AppConstants.ownedCarList.getPlateNos();
            for (int i = 0; i < cars.size(); i++)
            {
                if (cars.get(i).getTobeDeviceId() != null)
                {
                    plateNos.add(cars.get(i).getPlateNo());
                    tobeDeviceIds.add(cars.get(i).getTobeDeviceId());
                    modelNos.add(cars.get(i).getModelNo());

                    if (cars.get(i).getDefault())
                    {
                        selectedIndex = plateNos.size() - 1;
                    }
                }
            }

            if (plateNoArray != null)
            {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.spinner_dropdown_item, plateNos);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spinner.setAdapter(adapter);
                binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        ClickTrace.beginItemSelected(view, position);
                        try
                        {
                            // Switching cars replaces plateNo. Later loads and the external map
                            // label then use the selected car rather than the plate passed in the
                            // arguments.
                            plateNo = plateNos.get(position);
                            tobeDeviceId = tobeDeviceIds.get(position);
                            modelNo = modelNos.get(position);
                            loadGpsInfo(0);
                        }
                        finally
                        {
                            ClickTrace.endItemSelected();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {

                    }
                });
                // The selection triggers the listener, so this can reload GPS data for the chosen
                // car on top of the load already started in onCreateView.
                binding.spinner.setSelection(selectedIndex);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentTobeGpsInfoBinding.inflate(inflater, container, false);

        if (this.getArguments() != null)
        {
            this.plateNo = this.getArguments().getString("PLATENO");
        }

        // Both loads start before the map child is added. The spinner setup runs synchronously
        // inside loadOwnedCars when the owned-car list is present.
        loadGpsInfo(0);
        loadOwnedCars();

        // Google Map
        this.mapFragment = NissanMapFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, mapFragment, "nissanMapFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View view)
    {
        ClickTrace.begin(view);
        try
        {
            int i = view.getId();
            // The first button reloads the data and then opens the external map. The second button
            // only reloads.
            if (i == R.id.first_button)
            {
                loadGpsInfo(1);
            }
            else if (i == R.id.second_button)
            {
                loadGpsInfo(0);
            }
        }
        finally
        {
            ClickTrace.end();
        }
    }
}
