/*
 * Shows the coupons held for one owned car, filtered by a status picked from a second picker.
 * Picking a plate or a status first checks the salt valid-before text stored through
 * SharePrefHelper. One branch requests the coupons at once through loadCoupons; the other posts a
 * message to messageHandler, which renews the salt, stores it with its new time and only then
 * loads. Both pickers share the plateNo and statusFilter fields, and every load call first checks
 * that statusFilter is non-empty. showCoupons rebuilds the list from each response as loose coupon
 * rows plus one collapsible group per categorized entry, and writes the overall quantity to
 * labelText.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionCouponBinding;
import com.velmevex.nissancar.databinding.ItemCouponBinding;
import com.velmevex.nissancar.databinding.ItemPassportBinding;
import com.velmevex.nissancar.databinding.ItemPassportCouponBinding;
import com.velmevex.object.CarCouponModel;
import com.velmevex.object.CategorizedModel;
import com.velmevex.object.CouponModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import plates.OwnedCarList;

public class FunctionCouponFragment extends BaseFragment {

    /**
     * Plate whose coupons are requested. It is first taken from the PLATE_NO argument and then
     * replaced each time the plate picker selects a car; it may stay null, in which case the
     * guarded load calls do nothing.
     */
    private String                        plateNo;
    private FunctionCouponBinding         binding;
    /**
     * Status label sent with the coupon request. It stays empty until the status picker reports a
     * choice, so no request goes out before then.
     */
    private String                        statusFilter  = "";
    /**
     * Labels for the status picker; the selected position indexes this list directly.
     */
    private final ArrayList<String>       statusOptions = new ArrayList<>(Arrays.asList("有效", "已抵用", "未生效"));
    /**
     * Bound to the main looper, so renewal and loading start on the UI thread. Only message code 1
     * is handled: it carries a plate under PlateNo and asks for a salt renewal followed by a
     * coupon load.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // Captured from the message, not the field; the status picker sends the current
                // plateNo field, which may be null, and a null plate skips the load after renewal.
                String plate = (String) message.getData().get("PlateNo");
                WebController.renewSalt(null,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                handleSaltResponse(response);
                                            }


                                            public void handleSaltResponse(String response) {
                                                try {
                                                    // A parse failure lands in the catch below and only
                                                    // prints a trace; a null result skips both the store
                                                    // and the load.
                                                    ResultModel<SaltModel> resultModel1 = gson.fromJson(response,
                                                                                                        new TypeToken<ResultModel<SaltModel>>() {
                                                                                                        }.getType());
                                                    SaltModel              saltModel    = resultModel1.getResult();
                                                    if (saltModel != null) {
                                                        // The new salt and its valid-before text are stored
                                                        // before loading, so the next picker event tests the
                                                        // new time.
                                                        SharePrefHelper.setSalt(context,
                                                                                saltModel.getSalt());
                                                        SharePrefHelper.setSaltValidBefore(context,
                                                                                           saltModel.getValidBefore());
                                                        // statusFilter is read when the renewal answers, so
                                                        // a status chosen in the meantime is the one that is
                                                        // used.
                                                        if (plate != null && !"".equals(statusFilter)) {
                                                            loadCoupons(plate, statusFilter);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // A failed renewal only shows a toast; the list
                                                // keeps whatever rows it showed before.
                                                UiHelper.makeToast(context,
                                                                   "請檢查您的網路連線狀態，然後再試一次。",
                                                                   Toast.LENGTH_LONG).show();
                                            }
                                        });
            }
        }
    };


    /**
     * Requests the coupons for one plate and status. The shared loading dialog stays up until
     * either callback runs, and a non-null result is passed to showCoupons.
     */
    private void loadCoupons(String plateNo, String status) {
        UiHelper.loadingDialog().show();
        WebController.getOwnerCoupons(plateNo,
                                      status,
                                      new Response.Listener<String>() {
                                          @Override
                                          public void onResponse(String response) {
                                              handleCouponsResponse(response);
                                          }


                                          public void handleCouponsResponse(String response) {
                                              // Dismissed before parsing, so the dialog closes
                                              // even when the body cannot be mapped.
                                              UiHelper.loadingDialog().dismiss();
                                              ResultModel<CarCouponModel> resultModel = gson.fromJson(response,
                                                                                                      new TypeToken<ResultModel<CarCouponModel>>() {
                                                                                                      }.getType());
                                              // A null result leaves the previous rows and count
                                              // on screen.
                                              if (resultModel.getResult() != null) {
                                                  showCoupons(resultModel);
                                              }
                                          }
                                      },
                                      new Response.ErrorListener() {
                                          @Override
                                          public void onErrorResponse(VolleyError error) {
                                              UiHelper.loadingDialog().dismiss();
                                              UiHelper.makeToast(context,
                                                                 "請檢查您的網路連線狀態，然後再試一次。",
                                                                 Toast.LENGTH_LONG).show();
                                          }
                                      });
    }


    /**
     * Fills the plate picker from AppConstants.ownedCarList. The selected position indexes the same
     * getPlateNos() array.
     */
    private void setupPlateSpinner() {
        // ownedCarList is read here without a null check; onCreateView calls this only when it is
        // set.
        binding.spinner1.setItems(null,
                                  new ArrayList<>(Arrays.asList(AppConstants.ownedCarList.getPlateNos())));
        binding.spinner1.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Logged for every selection before any check, even when a later step fails.
                AnalyticsTracker.trackEvent(context,
                                            "app-抵用券-抵用券清單-車牌");
                OwnedCarList carsModel = AppConstants.ownedCarList;
                if (carsModel != null) {
                    try {
                        // Only whole seconds are read from the stored valid-before text, once the
                        // offset part has been cut off; the fraction digits are ignored.
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                                                    Locale.TAIWAN);
                        // Text stored by the last salt renewal. A missing or empty value sends the
                        // selection straight to the renewal path at the bottom.
                        String v = SharePrefHelper.getSaltValidBefore(context);
                        if (v != null && !"".equals(v)) {
                            // Only the part before the first '+' is parsed, in the device's
                            // default zone because the formatter sets none; text without '+' is
                            // passed whole. An unparsable value throws and is caught below, so
                            // neither the selected index nor plateNo changes.
                            Date dt = fmt.parse(v.split("[+]")[0]);
                            // The valid-before time, moved back 300 * 1000 ms (five minutes), is
                            // compared with the current time, both formatted in Asia/Taipei. For a
                            // stored time of 10:00:00 the compared value is 09:55:00. A true
                            // result loads at once with the stored salt; otherwise the salt is
                            // renewed first.
                            if (UiHelper.isBefore(UiHelper.formatInZone(UiHelper.toCalendar(new Date(dt.getTime() - 300 * 1000)),
                                                                        "Asia/Taipei"),
                                                  UiHelper.formatInZone(UiHelper.toCalendar(new Date()),
                                                                        "Asia/Taipei"))) {
                                // The selection is written to the shared ownedCarList before the
                                // reload result is posted, so a listener that reads the selected
                                // index gets the new car.
                                AppConstants.ownedCarList.setSelectedIndex(position);
                                activity.getSupportFragmentManager().setFragmentResult("car_info_reload",
                                                new Bundle());
                                // The renewal path sets the field as well and also passes the
                                // plate in the message.
                                plateNo = carsModel.getPlateNos()[position];
                                if (plateNo != null && !"".equals(statusFilter)) {
                                    // If no status has been chosen yet, picking a plate only
                                    // records it, and the load waits for the status picker.
                                    loadCoupons(plateNo,
                                                statusFilter);
                                }
                            } else {
                                // On the renewal branch the index and plateNo are updated too, but
                                // no car_info_reload result is posted.
                                AppConstants.ownedCarList.setSelectedIndex(position);
                                plateNo = carsModel.getPlateNos()[position];
                                // Loading is handed to messageHandler, which renews the salt and
                                // then calls loadCoupons with this plate.
                                Message message = new Message();
                                Bundle  bundle  = new Bundle();
                                bundle.putString("PlateNo",
                                                 carsModel.getPlateNos()[position]);
                                message.setData(bundle);
                                message.what = 1;
                                messageHandler.sendMessage(message);
                            }
                        } else {
                            // With no stored time, the selection always takes the renewal path
                            // before loading.
                            AppConstants.ownedCarList.setSelectedIndex(position);
                            plateNo = carsModel.getPlateNos()[position];
                            Message message = new Message();
                            Bundle  bundle  = new Bundle();
                            bundle.putString("PlateNo",
                                             carsModel.getPlateNos()[position]);
                            message.setData(bundle);
                            message.what = 1;
                            messageHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Restores the picker to the car already selected in ownedCarList.
        binding.spinner1.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
    }


    /**
     * Its handler mirrors the plate handler, but it keeps the current plate and posts no reload
     * result.
     */
    private void setupStatusSpinner() {
        binding.spinner2.setItems(null,
                                  statusOptions);
        binding.spinner2.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                AnalyticsTracker.trackEvent(context,
                                            "app-抵用券-抵用券清單-狀態");
                OwnedCarList carsModel = AppConstants.ownedCarList;
                if (carsModel != null) {
                    try {
                        statusFilter = statusOptions.get(position);
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                                                    Locale.getDefault());
                        String v = SharePrefHelper.getSaltValidBefore(context);
                        if (v != null && !"".equals(v)) {
                            // Same cut and comparison as in the plate handler. A parse failure is
                            // caught after statusFilter has already changed, so the new filter is
                            // kept but nothing loads.
                            Date dt = fmt.parse(v.split("[+]")[0]);
                            if (UiHelper.isBefore(UiHelper.formatInZone(UiHelper.toCalendar(new Date(dt.getTime() - 300 * 1000)),
                                                                        "Asia/Taipei"),
                                                  UiHelper.formatInZone(UiHelper.toCalendar(new Date()),
                                                                        "Asia/Taipei"))) {
                                // statusFilter is also set before the expiry check, so the
                                // renewal path below uses the chosen filter too.
                                statusFilter = statusOptions.get(position);
                                // plateNo is still null if no plate argument arrived and no car
                                // was picked; then nothing loads.
                                if (plateNo != null && !"".equals(statusFilter)) {
                                    loadCoupons(plateNo,
                                                statusFilter);
                                }
                            } else {
                                // On the renewal path the handler gets the current plateNo field,
                                // which may be null.
                                Message message = new Message();
                                Bundle  bundle  = new Bundle();
                                bundle.putString("PlateNo",
                                                 plateNo);
                                message.setData(bundle);
                                message.what = 1;
                                messageHandler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            Bundle  bundle  = new Bundle();
                            bundle.putString("PlateNo",
                                             plateNo);
                            message.setData(bundle);
                            message.what = 1;
                            messageHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The status picker starts at position 0, the first label in statusOptions.
        binding.spinner2.setHasDefault(0);
    }


    /**
     * Stores the plate under PLATE_NO for onCreateView to read.
     */
    public static FunctionCouponFragment newInstance(String plateNo) {
        FunctionCouponFragment fragment = new FunctionCouponFragment();
        Bundle                 args     = new Bundle();
        args.putString("PLATE_NO",
                       plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionCouponBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            // The plate is read once and the argument is cleared. A later view creation then sets
            // plateNo to null, unless new arguments were supplied, as the tab host does when this
            // tab is selected again.
            this.plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO", null);
        }

        // Without ownedCarList neither picker is filled, so no coupons are ever requested.
        if (AppConstants.ownedCarList != null) {
            setupPlateSpinner();
            setupStatusSpinner();
        }

        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only when the view is first created.
        AnalyticsTracker.trackScreen(context,
                                     "app-抵用券-抵用券清單");
    }


    /**
     * Rebuilds the list from scratch: loose coupons first, then one group per categorized entry.
     * The total starts at getCouponSize and adds the quantity of each grouped coupon. With a
     * coupon size of 3 and grouped quantities of 2 and 1, the label reads 共 6 張.
     */
    public void showCoupons(ResultModel<CarCouponModel> resultModel) {
        CarCouponModel model       = resultModel.getResult();
        int            cntRight    = 0;
        LayoutInflater inflater    = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemCouponBinding    itemCouponBinding;
        ItemPassportBinding  itemPassportBinding;
        ItemPassportCouponBinding itemPassportCouponBinding;

        // Cleared first so each response replaces the rows instead of appending to them. With a
        // null model the list stays empty and the label shows 0.
        binding.layoutContainer.removeAllViews();
        if (model != null) {
            cntRight = model.getCouponSize();

            if (model.getCoupons() != null && model.getCoupons().size() > 0) {
                for (CouponModel coupon : model.getCoupons()) {
                    itemCouponBinding = ItemCouponBinding.inflate(inflater);
                    // The header stores its detail layout as its tag, so the click handler can
                    // find the view to toggle from the clicked view alone.
                    itemCouponBinding.linearLayout2.setTag(itemCouponBinding.linearLayout1);
                    itemCouponBinding.linearLayout2
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggle the detail view kept in the tag and turn the arrow with it
                                    ImageView imgArrow = v.findViewById(R.id.imgArrow);
                                    View linearLayout = (View) v.getTag();
                                    if (linearLayout.getVisibility() ==
                                        View.VISIBLE) {
                                        imgArrow.setRotation(0);
                                        linearLayout.setVisibility(View.GONE);

                                    } else {
                                        imgArrow.setRotation(180);
                                        linearLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                    // Quantity and par value go through %d, so their getters must yield integer
                    // types or String.format throws.
                    itemCouponBinding.textView4.setText(String.format(Locale.getDefault(),
                                                                      "%s     %d張",
                                                                      coupon.getCouponName(),
                                                                      coupon.getQty()));
                    itemCouponBinding.textView2.setText(String.format("使用期限：%s ~ %s",
                                                                      coupon.getValidFrom(),
                                                                      coupon.getExpiredAfter()));
                    itemCouponBinding.textView6.setText(String.format(Locale.getDefault(),
                                                                      "%d 元",
                                                                      coupon.getParValue()));
                    // amt is reused for both optional fields; a null value shows a dash instead of
                    // a number.
                    Integer amt = coupon.getMinBill();
                    if (amt != null) {
                        itemCouponBinding.textView3.setText(String.format(Locale.getDefault(),
                                                                          "%d 元",
                                                                          amt));
                    } else {
                        itemCouponBinding.textView3.setText("-");
                    }

                    amt = coupon.getQtyPer();
                    if (amt != null) {
                        itemCouponBinding.textView7.setText(String.format(Locale.getDefault(),
                                                                          "%d 張",
                                                                          amt));
                    } else {
                        itemCouponBinding.textView7.setText("-");
                    }

                    // A null or empty condition shows a dash.
                    itemCouponBinding.textView5.setText((coupon.getV2Condition() != null && !"".equals(coupon.getV2Condition())) ? coupon.getV2Condition() : "-");
                    List<String> lst = coupon.getLimitations();
                    if (lst != null && lst.size() > 0) {
                        // Joins the limitations one per line with no trailing newline: [A, B]
                        // gives A, a newline, then B.
                        StringBuilder condition = new StringBuilder("");
                        int           idx       = 1;

                        for (String data : lst) {
                            if (idx > 1) {
                                condition.append("\n");
                            }
                            condition.append(data);
                            idx++;
                        }
                        itemCouponBinding.textView1.setText(condition);
                        if ("不限".startsWith(String.valueOf(condition))) {
                            itemCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                        } else {
                            itemCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                        }
                    } else {
                        itemCouponBinding.textView1.setText("-");
                        itemCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                    }

                    binding.layoutContainer.addView(itemCouponBinding.getRoot());
                }
            }
            // A null categorized list adds no groups. A group with a null or empty coupon list
            // still adds its header, with a count of 0.
            if (model.getCategorized() != null) {
                for (CategorizedModel categorized : model.getCategorized()) {
                    itemPassportBinding = ItemPassportBinding.inflate(inflater);
                    itemPassportBinding.linearLayout2.setTag(itemPassportBinding.linearLayout1);
                    itemPassportBinding.linearLayout2
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggle the detail view kept in the tag and turn the arrow with it
                                    ImageView imgArrow = v.findViewById(R.id.imgArrow);
                                    View linearLayout = (View) v.getTag();
                                    if (linearLayout.getVisibility() ==
                                        View.VISIBLE) {
                                        imgArrow.setRotation(0);
                                        linearLayout.setVisibility(View.GONE);

                                    } else {
                                        imgArrow.setRotation(180);
                                        linearLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                    // Quantity total for this group only, shown in its header.
                    int cnt = 0;

                    if (categorized.getCoupons() != null && categorized.getCoupons().size() > 0) {
                        for (CouponModel coupon : categorized.getCoupons()) {

                            itemPassportCouponBinding = ItemPassportCouponBinding.inflate(inflater);
                            // Each grouped coupon has its own collapsible detail, nested inside
                            // the group's detail layout.
                            itemPassportCouponBinding.linearLayout2.setTag(itemPassportCouponBinding.linearLayout1);
                            itemPassportCouponBinding.linearLayout2
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Toggle the detail view kept in the tag and turn the arrow with it
                                            ImageView imgArrow = v.findViewById(R.id.imgArrow);
                                            View linearLayout = (View) v.getTag();
                                            if (linearLayout.getVisibility() ==
                                                View.VISIBLE) {
                                                imgArrow.setRotation(0);
                                                linearLayout.setVisibility(View.GONE);

                                            } else {
                                                imgArrow.setRotation(180);
                                                linearLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                            itemPassportCouponBinding.textView4.setText(String.format(Locale.getDefault(),
                                                                                      "%s     %d張",
                                                                                      coupon.getCouponName(),
                                                                                      coupon.getQty()));
                            itemPassportCouponBinding.textView2.setText(String.format("使用期限：%s ~ %s",
                                                                                      coupon.getValidFrom(),
                                                                                      coupon.getExpiredAfter()));
                            itemPassportCouponBinding.textView6.setText(String.format(Locale.getDefault(),
                                                                                      "%d 元",
                                                                                      coupon.getParValue()));
                            Integer amt = coupon.getMinBill();
                            if (amt != null) {
                                itemPassportCouponBinding.textView3.setText(String.format(Locale.getDefault(),
                                                                                          "%d 元",
                                                                                          amt));
                            } else {
                                itemPassportCouponBinding.textView3.setText("-");
                            }
                            amt = coupon.getQtyPer();
                            if (amt != null) {
                                itemPassportCouponBinding.textView7.setText(String.format(Locale.getDefault(),
                                                                                          "%d 張",
                                                                                          amt));
                            } else {
                                itemPassportCouponBinding.textView7.setText("-");
                            }

                            itemPassportCouponBinding.textView5.setText((coupon.getV2Condition() != null && !"".equals(coupon.getV2Condition())) ? coupon.getV2Condition() : "-");
                            List<String> lst = coupon.getLimitations();
                            if (lst != null && lst.size() > 0) {
                                StringBuilder condition = new StringBuilder("");
                                int           idx       = 1;

                                for (String data : lst) {

                                    if (idx > 1) {
                                        condition.append("\n");
                                    }
                                    condition.append(data);
                                    idx++;
                                }
                                itemPassportCouponBinding.textView1.setText(condition);
                                if ("不限".startsWith(String.valueOf(condition))) {
                                    itemPassportCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                                } else {
                                    itemPassportCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                                }
                            } else {
                                itemPassportCouponBinding.textView1.setText("-");
                                itemPassportCouponBinding.textView1.setGravity(Gravity.END | Gravity.RIGHT);
                            }
                            // Rows go into the group's linearLayout1, the same view the group
                            // header toggles, so collapsing a group hides all its coupons.
                            itemPassportBinding.linearLayout1.addView(itemPassportCouponBinding.getRoot());
                            cnt += coupon.getQty();
                            // Grouped quantities are added on top of getCouponSize; the loose
                            // coupons' quantities are not summed.
                            cntRight += coupon.getQty();
                        }
                    }
                    // For a contract whose coupons have quantities 2 and 3, the header shows its
                    // name followed by 共5張.
                    itemPassportBinding.textView.setText(String.format(Locale.getDefault(),
                                                                       "%s  共%d張",
                                                                       categorized.getContractName(),
                                                                       cnt));
                    binding.layoutContainer.addView(itemPassportBinding.getRoot());
                }
            }
        }
        binding.labelText.setText(String.format(Locale.TAIWAN,
                                                "共 %d 張",
                                                cntRight));
    }

    /**
     * Subclassing TypeToken keeps the generic arguments available at runtime, which Gson needs to
     * build the nested ResultModel types.
     */
    private static class OwnedCarsResultType extends TypeToken<ResultModel<List<OwnedCarsModel>>> {
    }

    private static class SaltResultType extends TypeToken<ResultModel<SaltModel>> {
    }
}
