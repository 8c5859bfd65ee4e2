/*
 * A screen for claiming coupons for a member's car. The user either types a promo code and redeems
 * it against the selected car's plate, or picks a plate in the spinner to list that plate's open
 * coupons and claim one. Picking a plate checks the stored salt expiry: it either loads the list
 * directly, or posts message 1 to a main-looper handler that renews the salt first and then loads.
 * Every request shows the shared loading dialog, and its response callback hides it. State shared
 * with the rest of the app is AppConstants.ownedCarList with its selected index, plus the salt
 * stored through SharePrefHelper.
 */
package com.velmevex.view.fragment;

import plates.OwnedCarList;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionCouponReceiveBinding;
import com.velmevex.nissancar.databinding.ItemCouponListBinding;
import com.velmevex.object.CouponRequisitionItemModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.TitleSpinnerButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import trace.ClickTrace;

/**
 * 抵用券清單-領取抵用券
 */
public class FunctionCouponReceiveFragment extends BaseFragment {

    /**
     * Inflated in onCreateView. Every listener and network callback below reaches the views
     * through it, so none of them can run before the view exists.
     */
    private FunctionCouponReceiveBinding binding;
    /**
     * Holds the result of the last coupon-list response, typed as a raw List. renderCouponList
     * casts it to CouponRequisitionItemModel items.
     */
    private List coupons;
    private String plateNo;

    /**
     * Keeps the hint and the button style in step with whether the code field holds any text.
     * onCreateView applies the same rule once for the starting text.
     */
    private final TextWatcher couponCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing "A" hides the hint and gives the button the filled yellow style. Deleting
            // back to "" shows the hint again and switches to the outlined style.
            if (s.toString().length() > 0) {
                binding.couponCodeHint.setVisibility(View.GONE);
                binding.receiveButton.setBackgroundResource(R.drawable.general_btn_yellow);
            } else {
                binding.couponCodeHint.setVisibility(View.VISIBLE);
                binding.receiveButton.setBackgroundResource(R.drawable.general_btn_line_yellow);
            }
        }
    };

    /**
     * The plate travels in the arguments under "PLATE_NO". onCreateView reads it and then clears
     * it.
     */
    public static FunctionCouponReceiveFragment newInstance(String plateNo) {
        FunctionCouponReceiveFragment fragment = new FunctionCouponReceiveFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FunctionCouponReceiveBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            // The key is overwritten with null after reading. A later onCreateView on the same
            // arguments therefore sets plateNo to null.
            getArguments().putString("PLATE_NO", null);
        }

        // The watcher reacts only to later edits, so the text already in the field is checked once
        // here to set the hint and button to match.
        if (binding.couponCodeEdit.getText().toString().length() > 0) {
            binding.couponCodeHint.setVisibility(View.GONE);
            binding.receiveButton.setBackgroundResource(R.drawable.general_btn_yellow);
        } else {
            binding.couponCodeHint.setVisibility(View.VISIBLE);
            binding.receiveButton.setBackgroundResource(R.drawable.general_btn_line_yellow);
        }

        // Added after the starting state is set, so later edits keep the two in step.
        binding.couponCodeEdit.addTextChangedListener(couponCodeWatcher);

        binding.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.recordClick(v);
                try {
                    AnalyticsTracker.logEvent(context,
                            "app-抵用券-抵用券清單-領取抵用券-促銷碼領取");
                    // Redemption is attempted only with non-empty text and always uses the plate
                    // of the currently selected car; a member with no car is asked to add one.
                    if (!"".equals(binding.couponCodeEdit.getText().toString()) && binding.couponCodeEdit.getText().toString().length() > 0) {
                        // With no car list, or an empty one, nothing is sent and the member gets a
                        // toast instead.
                        if (AppConstants.ownedCarList == null || AppConstants.ownedCarList.cars.size() == 0) {
                            UiHelper.makeToast(context, "請先登錄愛車資訊", Toast.LENGTH_LONG).show();
                        } else {
                            // The spinner's onSelected keeps the selected index up to date, so the
                            // code is redeemed for the car last picked there.
                            redeemCouponByCode(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getPlateNo(),
                                    binding.couponCodeEdit.getText().toString());
                        }
                    } else {
                        UiHelper.makeToast(context, "尚未填入促銷碼", Toast.LENGTH_LONG).show();
                    }
                } finally {
                    // Runs in a finally block, so each recordClick is paired with endTrace even if
                    // logging or the request throws.
                    ClickTrace.endTrace();
                }

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(context,
                "app-抵用券-抵用券清單-領取抵用券");
        // Runs on every resume: the spinner's adapter and listener are rebuilt from the current
        // car list. With no cars, the spinner's visibility is left as the layout set it.
        if (AppConstants.ownedCarList != null && AppConstants.ownedCarList.cars.size() != 0) {
            binding.plateSpinner.setVisibility(View.VISIBLE);

            // The plate array is copied into an ArrayList because the spinner adapter takes a
            // list.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(AppConstants.ownedCarList.getPlateNos()));
            binding.plateSpinner.setAdapter(list);
            binding.plateSpinner.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
                @Override
                public void onSelected(int selectionIndex) {
                    // Checked again because the callback can fire long after onResume, when the
                    // list may have changed.
                    if (AppConstants.ownedCarList != null) {
                        // The choice is stored globally, so later redemptions, claims and list
                        // reloads all use this car's plate.
                        AppConstants.ownedCarList.setSelectedIndex(selectionIndex);
                        // The loadCouponList response hides this dialog, and so does the renewSalt
                        // error callback.
                        UiHelper.getLoadingDialog().show();

                        try {
                            // No time zone is set on the format, so the parsed instant uses the
                            // device's default zone.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
                            String validBefore = SharePrefHelper.getSaltValidBefore(context);
                            if (validBefore != null && !"".equals(validBefore)) {
                                UiHelper.getLoadingDialog().show();
                                // Everything from the first '+' is dropped, so a value like
                                // "...T12:00:00.0000000+08:00" is parsed without its offset. Only
                                // whole seconds are read and the fraction digits are ignored; text
                                // that does not match throws and the catch below swallows it.
                                Date validDate = format.parse(validBefore.split("[+]")[0]);
                                // Salt still valid with a five-minute margin: load coupons, otherwise renew the salt
                                Date otherDate = new Date(validDate.getTime() - 5 * 60 * 1000);
                                // Example: an expiry of "T12:00:00" gives a cutoff of 11:55:00. At
                                // 11:50 the list loads directly; at 11:56 the salt is renewed
                                // first.
                                String currentTWTime = UiHelper.toTimeZone(UiHelper.formatDate(otherDate), "Asia/Taipei");
                                String otherTWTime = UiHelper.toTimeZone(UiHelper.formatDate(new Date()), "Asia/Taipei");
                                if (UiHelper.isAfter(currentTWTime, otherTWTime)) {
                                    loadCouponList(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getPlateNo());
                                } else {
                                    // Both an expired salt and a missing one send message 1. It
                                    // carries the plate at selectionIndex, which is the index just
                                    // stored, so it names the same car as the direct path.
                                    Message message = new Message();
                                    Bundle data = new Bundle();
                                    data.putString("PlateNo", AppConstants.ownedCarList.getPlateNos()[selectionIndex]);
                                    message.setData(data);
                                    message.what = 1;
                                    plateHandler.sendMessage(message);
                                }
                            } else {
                                Message message = new Message();
                                Bundle data = new Bundle();
                                data.putString("PlateNo", AppConstants.ownedCarList.getPlateNos()[selectionIndex]);
                                message.setData(data);
                                message.what = 1;
                                plateHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Preselects the stored index, so the spinner shows the car that the requests will
            // use.
            binding.plateSpinner.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
        }
    }

    // Message 1 renews the salt
    private final Handler plateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 1 is handled; any other what value is ignored.
                case 1:
                    Bundle data = msg.getData();
                    // Reads the plate that the spinner callback put under "PlateNo".
                    String plateNo = (String) data.get("PlateNo");
                    // A network error leaves the stored salt unchanged, closes the loading
                    // dialog and shows the network message.
                    WebController.renewSalt(null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ResultModel<SaltModel> resultModel;
                            try {
                                TypeToken<ResultModel<SaltModel>> typeToken = new TypeToken<ResultModel<SaltModel>>() {
                                };
                                // Salt and its expiry are stored together, and the coupons then
                                // load, only when the result is non-null. A failed or unparsable
                                // renewal stores nothing, so the next selection tries again.
                                resultModel = gson.fromJson(response, typeToken.getType());
                                SaltModel salt = resultModel.getResult();
                                if (salt != null) {
                                    SharePrefHelper.setSalt(context, salt.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, salt.getValidBefore());
                                    // loadCouponList gets the plate from the message rather than
                                    // re-reading the selection. Its response hides the loading
                                    // dialog.
                                    loadCouponList(plateNo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().hide();
                            UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Fetches the open coupons for a plate. Each response hides the loading dialog, then parses it
     * as ResultModel<List<CouponRequisitionItemModel>>. A server error is shown in an alert with
     * the server's message; otherwise the rows are rebuilt. A parse exception is only printed, so
     * the rows already on screen stay.
     */
    private void loadCouponList(String plateNo) {
        WebController.getCouponRequests(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().hide();
                try {
                    ResultModel<List<CouponRequisitionItemModel>> resultModel;
                    TypeToken<ResultModel<List<CouponRequisitionItemModel>>> typeToken = new TypeToken<ResultModel<List<CouponRequisitionItemModel>>>() {
                    };
                    resultModel = gson.fromJson(response, typeToken.getType());
                    // Assigned before the error check, so an error response still replaces the
                    // field, though the screen is not redrawn.
                    coupons = resultModel.getResult();
                    if (resultModel.getError() != null) {
                        DialogHelper.showAlert(FunctionCouponReceiveFragment.this.getChildFragmentManager(), "錯誤訊息", resultModel.getError().getMessage(), "了解", null, null);
                    } else {
                        renderCouponList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure: the dialog closes and a toast asks the user to check the
                // connection.
                UiHelper.getLoadingDialog().hide();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void renderCouponList() {
        // Old rows are removed first, so a reload after a claim or redemption replaces the list
        // instead of appending to it. An empty list leaves the layout empty.
        binding.couponListLayout.removeAllViews();
        for (final CouponRequisitionItemModel item : (List<CouponRequisitionItemModel>) coupons) {
            ItemCouponListBinding itemBinding = ItemCouponListBinding.inflate(getLayoutInflater());
            itemBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTrace.recordClick(v);
                    try {
                        AnalyticsTracker.logEvent(context,
                                "app-抵用券-抵用券清單-領取抵用券-立即領取");
                        // A claim is sent only when stock is above zero and the item is
                        // acquirable; otherwise the server's status text is toasted. Example: qty
                        // 0 with acquirable true shows "領取一空" on the row, but a click toasts
                        // getStatusDisplay().
                        if (item.getQty() > 0 && item.isAcquirable()) {
                            // canProceed decides whether the claim may go ahead at all. When it
                            // returns false, nothing is sent.
                            if (UiHelper.canProceed(getChildFragmentManager(), activity)) {
                                // The claim uses the plate of the selected car together with the
                                // item's coupon id and dealer code.
                                claimCoupon(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getPlateNo(),
                                        item.getCouponId(), item.getDealerCode());
                            }
                        } else {
                            UiHelper.makeToast(context, item.getStatusDisplay(), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        ClickTrace.endTrace();
                    }

                }
            });
            // Example: qty 3 gives "可領取3張".
            itemBinding.quantityText.setText(String.format(Locale.getDefault(), "可領取%d張", item.getQty()));
            itemBinding.couponNameText.setText(item.getCouponName());
            // Three display states. Acquirable with stock shows "立即領取" with no mask. Acquirable
            // with qty 0 is masked and reads "領取一空". Not acquirable is masked and shows the
            // server's status text.
            if (item.isAcquirable()) {
                if (item.getQty() > 0) {
                    itemBinding.receiveStatusText.setText("立即領取");
                    itemBinding.unavailableMask.setVisibility(View.GONE);
                    itemBinding.receiveStatusText.setBackgroundResource(R.drawable.general_btn_yellow);

                } else {
                    itemBinding.unavailableMask.setVisibility(View.VISIBLE);
                    itemBinding.receiveStatusText.setText("領取一空");
                    itemBinding.receiveStatusText.setBackgroundResource(R.drawable.general_btn_line_yellow);
                }
            } else {
                itemBinding.unavailableMask.setVisibility(View.VISIBLE);
                itemBinding.receiveStatusText.setText(item.getStatusDisplay());
                itemBinding.receiveStatusText.setBackgroundResource(R.drawable.general_btn_line_yellow);
            }
            // Rows are added in the order the server returned them.
            binding.couponListLayout.addView(itemBinding.getRoot());
        }
    }

    /**
     * Claims one open coupon. On success it toasts and reloads the list for the selected car, so
     * the lower quantity appears. The reload's own response hides the dialog it reuses.
     */
    private void claimCoupon(String plateNo, String couponId, String dealerCode) {
        UiHelper.getLoadingDialog().show();
        WebController.acquireOpenCoupon(plateNo, couponId, dealerCode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().hide();
                try {
                    ResultModel<String> resultModel;
                    TypeToken<ResultModel<String>> typeToken = new TypeToken<ResultModel<String>>() {
                    };
                    resultModel = gson.fromJson(response, typeToken.getType());
                    // A server error keeps the current rows and shows the server's message in an
                    // alert.
                    if (resultModel.getError() != null) {
                        DialogHelper.showAlert(FunctionCouponReceiveFragment.this.getChildFragmentManager(), "錯誤訊息", resultModel.getError().getMessage(), "了解", null, null);
                    } else {
                        UiHelper.makeToast(context, "已領取", Toast.LENGTH_SHORT).show();
                        loadCouponList(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getPlateNo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().hide();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redeems a typed promo code for a plate. Unlike the other handlers, a parse exception here
     * also shows a generic error alert to the user.
     */
    private void redeemCouponByCode(String plateNo, String couponCode) {
        UiHelper.getLoadingDialog().show();
        WebController.acquireCodedCoupon(plateNo, couponCode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().hide();

                try {
                    ResultModel<String> resultModel;
                    TypeToken<ResultModel<String>> typeToken = new TypeToken<ResultModel<String>>() {
                    };
                    resultModel = gson.fromJson(response, typeToken.getType());
                    if (resultModel.getError() != null) {
                        DialogHelper.showAlert(FunctionCouponReceiveFragment.this.getChildFragmentManager(), "錯誤訊息", resultModel.getError().getMessage(), "了解", null, null);
                    } else {
                        // The close listener does nothing, and the list reload below runs at once,
                        // without waiting for the notice to be dismissed.
                        DialogHelper.showNotice(FunctionCouponReceiveFragment.this.getChildFragmentManager(), "已成功領取", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                            @Override
                            public void onClose() {
                            }
                        });

                        // The reload runs after success, so a coupon gained from the code shows
                        // its new state in the list.
                        loadCouponList(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getPlateNo());
                    }
                } catch (Exception e) {
                    DialogHelper.showAlert(FunctionCouponReceiveFragment.this.getChildFragmentManager(), "錯誤訊息", "系統發生錯誤", "了解", null, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the dialog shown at the start of this method.
                UiHelper.getLoadingDialog().hide();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
