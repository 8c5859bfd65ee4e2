/*
 * The fragment starts two independent requests when created, one for the car list and one for a
 * captcha, and their answers may arrive in either order. The captcha answer is kept in
 * captchaModel, and addCar sends its beep value together with the typed answer. Each add or remove
 * that gets a server response either shows the error through showError or reloads the list.
 * loadCars rebuilds every row and replaces the app-wide OwnedCarList. An expired token at any step
 * logs the member out instead of showing a dialog.
 */
package com.velmevex.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FunctionEditCarsPageBinding;
import com.velmevex.nissancar.databinding.ItemCarBinding;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.util.List;

import plates.OwnedCarList;

/**
 * The cars tab of the owner data page (登錄愛車): the member's owned cars, each with a remove link,
 * and a form that adds a car by plate number with a captcha (profile/addOwnedCar,
 * profile/removeOwnedCar). The home page opens it on its own when no car is registered.
 */
public class FunctionEditCarsFragment extends BaseFragment {
    /**
     * Set in onCreateView; the response listeners use it later to fill the rows, the image and the
     * inputs.
     */
    private FunctionEditCarsPageBinding binding;
    /**
     * Null until the first captcha response is parsed, so addCar ignores taps made before then;
     * each reload replaces it, so the beep sent matches the image on screen.
     */
    private ReloadCaptchaModel captchaModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionEditCarsPageBinding.inflate(inflater, container, false);
        binding.iconThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a new image; the previous beep stays in captchaModel until the response
                // replaces it.
                loadCaptcha();
            }
        });
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plate is trimmed and upper-cased, e.g. " abc-1234 " becomes "ABC-1234"; the
                // captcha answer is only trimmed.
                addCar(binding.input1.getText().toString().trim().toUpperCase(),
                        binding.input2.getText().toString().trim());
            }
        });
        loadCars();
        loadCaptcha();
        return binding.getRoot();
    }

    private void loadCaptcha() {
        WebController.reloadCaptcha(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                captchaModel = gson.fromJson(response, ReloadCaptchaModel.class);
                // The base64 payload is everything after the first comma of the data URI, e.g.
                // "data:image/png;base64,iVBOR" yields "iVBOR"; with no comma, indexOf gives -1
                // and substring(0) keeps the whole string.
                String imageBase64 = captchaModel.getDataUri().substring(captchaModel.getDataUri().indexOf(",") + 1);
                byte[] decoded = Base64.decode(imageBase64.getBytes(), Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image it can read.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                binding.iconSecond.setImageBitmap(bitmap);
                // Clears the old answer so it is not sent with the new beep.
                binding.input2.setText("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the owned cars, keeps them as the app's car list and shows one row per car.
     */
    private void loadCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
                }.getType());
                // A null result counts as a failure, and showError shows nothing if the response
                // has no error either; an empty list counts as success and leaves no rows.
                List<OwnedCarsModel> cars = resultModel.getResult();
                if (cars == null) {
                    showError(resultModel);
                    return;
                }
                // A new OwnedCarList selects the default car again, so any earlier selection in
                // AppConstants.ownedCarList is dropped.
                OwnedCarList ownedCarList = new OwnedCarList();
                ownedCarList.setCars(cars);
                AppConstants.ownedCarList = ownedCarList;
                showCars(cars);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showCars(List<OwnedCarsModel> cars) {
        // Old rows are removed first so each reload does not add duplicate rows.
        binding.layoutContainer.removeAllViews();
        // car is final so each row's listener keeps its own plate.
        for (final OwnedCarsModel car : cars) {
            ItemCarBinding item = ItemCarBinding.inflate(getLayoutInflater(), binding.layoutContainer, false);
            item.textView1.setText(car.getPlateNo());
            item.textView2.setText(car.getModelName());
            item.textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showAlertDialog(getChildFragmentManager(), "注意", "確定要刪除愛車 " + car.getPlateNo() + " 嗎?", "確定", "取消",
                            new NissanAlertDialog.AlertListener() {
                                @Override
                                public void onSubmit() {
                                }

                                @Override
                                public void onCancel() {
                                    // removeCar runs from the dialog's onCancel callback with this
                                    // row's plate; onSubmit does nothing.
                                    removeCar(car.getPlateNo());
                                }
                            });
                }
            });
            binding.layoutContainer.addView(item.getRoot());
        }
    }

    private void addCar(String plateNo, String captcha) {
        if (captchaModel == null) {
            return;
        }
        // Both listeners dismiss this dialog, on a response and on a network error.
        UiHelper.getLoadingDialog().show();
        WebController.addOwnedCar(plateNo, captchaModel.getBeep(), captcha, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel resultModel = gson.fromJson(response, ResultModel.class);
                // Success is the absence of an error; the result itself is not read.
                if (resultModel.getError() != null) {
                    showError(resultModel);
                } else {
                    // Only the plate is cleared here; loadCaptcha's response clears the captcha
                    // answer.
                    binding.input1.setText("");
                    DialogHelper.showDialog(getChildFragmentManager(), "訊息", "愛車登錄成功", "了解", null, null);
                    loadCars();
                }
                // Runs after success and after a server error alike, but not after a network
                // error, where the shown captcha stays.
                loadCaptcha();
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
     * Needs no captcha; on success loadCars also updates AppConstants.ownedCarList.
     */
    private void removeCar(String plateNo) {
        UiHelper.getLoadingDialog().show();
        WebController.removeOwnedCar(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel resultModel = gson.fromJson(response, ResultModel.class);
                if (resultModel.getError() != null) {
                    showError(resultModel);
                } else {
                    loadCars();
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

    private void showError(ResultModel resultModel) {
        ResultModel.ErrorModel error = resultModel.getError();
        if (error == null) {
            return;
        }
        // An expired token logs out and shows no dialog; any other code shows the server's
        // message.
        if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
            logout();
            return;
        }
        DialogHelper.showDialog(getChildFragmentManager(), "錯誤訊息", error.getMessage(), "了解", null, null);
    }
}
