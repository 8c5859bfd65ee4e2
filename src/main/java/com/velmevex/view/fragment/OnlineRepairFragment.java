/*
 * Lists the repair orders that await the owner's reply for one selected car, and sends the owner's
 * accept or reject answer. Picking a plate in the spinner first checks the stored salt's expiry: a
 * fresh salt leads straight to loadRepairOrders, while a missing or stale one goes through
 * saltHandler, which renews and stores it before loading. showOrders inflates one row per order
 * and wires its checkboxes and buttons to the confirm and reject click listeners, whose alerts
 * call submitRepairReply to post the answer and reload the list. The binding, the loading dialog
 * and the requestDone flag are shared by all these callbacks.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;

import plates.OwnedCarList;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentOnlineRepairBinding;
import com.velmevex.nissancar.databinding.ItemOnlineRepairBinding;
import com.velmevex.nissancar.databinding.ItemRepairFileBinding;
import com.velmevex.object.OrderModel;
import com.velmevex.object.RepairOrderQueryModel;
import com.velmevex.object.RepairOrderSetOrderModel;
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

public class OnlineRepairFragment extends BaseFragment {
    private static final String TAG = "OnlineRepairFragment";
    /**
     * Plate taken from the PLATE_NO argument. When it is non-null, the spinner is moved to this
     * plate instead of the stored selection.
     */
    private String plateNo;


    /**
     * Created in onCreateView. Every network callback below writes through it without checking for
     * null.
     */
    private FragmentOnlineRepairBinding binding;
    /**
     * Set by the first loadRepairOrders response or error and never cleared in this class, so from
     * then on hideLoadingIfDone always dismisses the loading dialog.
     */
    private boolean requestDone = false;

    /**
     * Stores the plate under PLATE_NO. onCreateView reads that entry and then overwrites it with
     * null, so the bundle supplies the plate only once.
     */
    public static OnlineRepairFragment newInstance(String plateNo) {
        OnlineRepairFragment fragment = new OnlineRepairFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Main-looper handler that renews the salt for message code 1, whose data bundle carries the
     * plate under PlateNo; other codes are ignored. Sending a message queues the renewal, so it
     * runs after the spinner callback that posted it has returned.
     */
    private final Handler saltHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle b = msg.getData();
                String plateNo = (String) b.get("PlateNo");
                // On success the new salt and its expiry are saved before the list is cleared and
                // the fetch for that plate starts. A null result or a parse failure fetches
                // nothing and leaves the view as it was.
                WebController.renewSalt(null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            ResultModel<SaltModel> obj = gson.fromJson(s, new SaltTypeToken().getType());
                            SaltModel result = obj.getResult();
                            if (result != null) {
                                //用SharePref 存 Salt
                                SharePrefHelper.setSalt(context, result.getSalt());
                                SharePrefHelper.setSaltValidBefore(context, result.getValidBefore());
                                resetOrderViews();
                                UiHelper.getLoadingDialog().show();
                                loadRepairOrders(plateNo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismisses any loading dialog left open by the expiry check, then shows a
                        // long toast asking the user to check the connection.
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };

    /**
     * Fetches and renders the orders for one plate. Every caller clears the list with
     * resetOrderViews first, because showOrders only appends rows. Both the success path and the
     * error path set requestDone before trying to hide the loading dialog.
     */
    private void loadRepairOrders(String plateNo) {
        WebController.getRepairOrders(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    requestDone = true;
                    //解析json資料, 放入model
                    ResultModel<RepairOrderQueryModel> obj = gson.fromJson(s, new TypeToken<ResultModel<RepairOrderQueryModel>>() {
                    }.getType());
                    // A missing envelope or result is handled like an empty list: the list area is
                    // hidden and the no-orders message is shown in its place.
                    if (obj != null && obj.getResult() != null) {
                        showOrders(obj.getResult().getOrders());
                    } else {
                        //顯示沒有交修單畫面
                        resetOrderViews();
                        binding.textView2.setText(Html.fromHtml("該車目前無待確認之交修單", Html.FROM_HTML_MODE_LEGACY, null, null));
                        binding.linearLayout.setVisibility(View.VISIBLE);
                    }
                    hideLoadingIfDone();
                } catch (Exception e) {
                    // A parse or rendering failure is only printed. Rows added before the
                    // exception stay on screen, and the loading dialog is still dismissed.
                    e.printStackTrace();
                    hideLoadingIfDone();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also counts as done, so the dialog is dismissed. The list
                // stays as the caller's reset left it.
                requestDone = true;
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                hideLoadingIfDone();
            }
        });
    }

    /*************************************
     *  <p> 回覆保修工單 (共用方法) </p>
     * ***********************************/
    final void submitRepairReply(String orderUid, String action, String attachment) {
        // Fallback text for the result dialog, chosen by action: "C" gets the agreed message and
        // any other action gets the request-sent message. The server's own result message replaces
        // it when one is present.
        String message;
        if ("C".equals(action)) {
            message = "您已同意此筆交修。";
        } else {
            message = "需求已送出，將有服務專員與您聯繫。";
        }
        // Shown for the whole round trip. Both the success callback and the error callback hide it
        // first.
        UiHelper.getLoadingDialog().show();
        WebController.setRepairOrder(orderUid, action, attachment, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    UiHelper.getLoadingDialog().hide();
                    ResultModel<RepairOrderSetOrderModel> obj = gson.fromJson(s, new TypeToken<ResultModel<RepairOrderSetOrderModel>>() {
                    }.getType());
                    ////reload
                    resetOrderViews();
                    // The list is cleared and reloaded for the plate at the stored selected index
                    // before any result dialog appears, whether or not the reply succeeded. A
                    // parse exception on the line above skips this reload.
                    loadRepairOrders(AppConstants.ownedCarList.getPlateNos()[AppConstants.ownedCarList.getSelectedIndex()]);
                    if (obj != null) {
                        // Dialog choice: a result with a message shows that message, and a result
                        // without one shows the fallback text. No result but an error shows the
                        // error's message, or a generic failure text when that message is null. A
                        // null envelope shows the generic failure text, and a null result with a
                        // null error shows nothing.
                        if (obj.getResult() != null) {
                            if (obj.getResult().getMessage() != null)
                                DialogHelper.showDescription(getChildFragmentManager(), obj.getResult().getMessage(),
                                    "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                                        @Override
                                        public void onClose() {

                                        }
                                    });
                            else
                                DialogHelper.showDescription(getChildFragmentManager(), message,
                                    "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                                        @Override
                                        public void onClose() {

                                        }
                                    });
                        } else {
                            if (obj.getError() != null) {
                                String errMsg = "回覆保修工單失敗";
                                if (obj.getError().getMessage() != null)
                                    errMsg = obj.getError().getMessage();
                                DialogHelper.showDescription(getChildFragmentManager(), errMsg,
                                    "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                                        @Override
                                        public void onClose() {

                                        }
                                    });
                            }
                        }
                    } else {
                        DialogHelper.showDescription(getChildFragmentManager(),"回覆保修工單失敗", "", "了解", new NissanDescriptionDialog.DescriptionListener() {@Override
                        public void onClose() {

                        }
                        });
                    }
                    // Reaching this point needs an order row, and rows exist only after a load
                    // response has set requestDone. So this always dismisses the loading dialog,
                    // even while the reload above is still pending.
                    hideLoadingIfDone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is not reloaded. Only the loading dialog is hidden
                // and a connection toast is shown.
                UiHelper.getLoadingDialog().hide();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes every order row and hides both the list container and the no-orders panel. Run
     * before each load so that rows from an earlier plate or reply do not pile up, since
     * showOrders only adds rows.
     */
    private void resetOrderViews() {
        binding.linearLayout3.removeAllViews();
        binding.linearLayout2.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.GONE);
    }

    private void hideLoadingIfDone() {
        if (requestDone) {
            UiHelper.getLoadingDialog().dismiss();
        }
    }

    private void showOrders(List<OrderModel> orders) {
        //如果沒有交修單資料, 就顯示無交修單的畫面後return;
        if (orders == null || orders.size() <= 0) {
            resetOrderViews();
            binding.textView2.setText(Html.fromHtml("該車目前無待確認之交修單", Html.FROM_HTML_MODE_LEGACY, null, null));
            binding.linearLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.linearLayout2.setVisibility(View.VISIBLE);
        //迴圈取得資料
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (OrderModel order : orders) {
            // Rows and file links are inflated without a parent and attached later with addView.
            ItemOnlineRepairBinding row = ItemOnlineRepairBinding.inflate(vi);
            // Falls back to "--" when the order has no location or the location has no full name.
            row.textView1.setText(order.getLocation() != null && order.getLocation().getFullName() != null ? order.getLocation().getFullName() : "--");

            //set OrderId
            row.textView2.setText(order.getOrderId());

            //set initial status
            row.linearLayout5.setVisibility(View.GONE);

            //展開圖示點下去的事件
            row.relativeLayout.setTag(row.linearLayout5);
            // The detail panel is kept as the header's tag so the toggle can read it back. Each
            // tap flips the panel between shown and hidden and rotates the arrow image to 180
            // degrees when open and 0 when closed.
            row.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTrace.onClickEnter(view);
                    try {
                        ImageView iv = view.findViewById(R.id.imageView14);
                        View v = (View) view.getTag();
                        if (v.getVisibility() == View.VISIBLE) {
                            iv.setRotation(0F);
                            v.setVisibility(View.GONE);
                        } else {
                            iv.setRotation(180F);
                            v.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });

            //判断要显示哪几行
            //WithContract , ContractPdfUrl , OrderPdfUrl
            row.linearLayout1.setVisibility(View.GONE);
            row.linearLayout2.setVisibility(View.GONE);
            row.linearLayout3.setVisibility(View.GONE);

            //第1行一定會出現
            ItemRepairFileBinding orderPdf = ItemRepairFileBinding.inflate(vi);
            orderPdf.textView.setText("開啟交修單檔案");
            //按下開始交修單上的檔案超連結
            orderPdf.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTrace.onClickEnter(view);
                    try {
                        if (context != null) {
                            AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-交修單檔案");
                            //Web路徑
                            if (order.getOrderPdfUrl() != null) {
                                // Only http and https links go to an ACTION_VIEW intent. With a
                                // null URL or any other scheme, the tap logs the event and does
                                // nothing else.
                                Uri uri = Uri.parse(order.getOrderPdfUrl());
                                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });
            row.linearLayout6.addView(orderPdf.getRoot());
            //第1行 - 確認函項目 (一定會顯示)
            row.linearLayout1.setVisibility(View.VISIBLE);

            if (order.isWithContract()) {
                //顯示第2及3行的內容
                ItemRepairFileBinding contract = ItemRepairFileBinding.inflate(vi);
                contract.textView.setText("開啟汽車維修契約與\n審閱期個別商議約款書檔案");
                //按下約款書上的檔案超連結
                contract.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTrace.onClickEnter(view);
                        try {
                            if (context != null) {
                                AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-約款書檔案");
                                //Web路徑
                                if (order.getContractPdfUrl() != null) {
                                    Uri uri = Uri.parse(order.getContractPdfUrl());
                                    if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        } finally {
                            ClickTrace.onClickExit();
                        }
                    }
                });
                row.linearLayout6.addView(contract.getRoot());
                row.linearLayout2.setVisibility(View.VISIBLE);
                row.linearLayout3.setVisibility(View.VISIBLE);
            }

            //拒價, 同意按鈕背景顏色
            row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
            // Starting look: confirm (button2) on the other drawable and reject (button1) on the
            // grey one. In the listeners below, the grey background goes to exactly the button
            // whose click listener will open a dialog for the current checks.
            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));

            //根據顯示的內容, 設定checkBox是否該連動
            if (row.linearLayout1.getVisibility() == View.VISIBLE && row.linearLayout2.getVisibility() == View.GONE) {
                //如果確認函 只有一個, 不用有連動.
                row.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Single-line case: checking box 1 turns confirm grey and reject not, and
                        // unchecking swaps them back. This matches the confirm listener needing
                        // box 1 checked and the reject listener needing it clear.
                        if (row.checkBox1.isChecked()) {
                            AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意交修單施作內容");
                            row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                        } else {
                            row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                        }

                    }
                });
            } else if (row.linearLayout1.getVisibility() == View.VISIBLE && row.linearLayout2.getVisibility() == View.VISIBLE) {
                // One listener for all three boxes. It picks an analytics event by comparing the
                // changed box's text with three fixed labels, so a label that differs logs
                // nothing. It then recomputes both backgrounds from all three boxes.
                CompoundButton.OnCheckedChangeListener chkListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if ("同意交修單施做內容".equals(compoundButton.getText().toString())) {
                                AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意交修單施作內容");
                            } else if ("同意汽車維修契約".equals(compoundButton.getText().toString())) {
                                AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意汽車維修契約");
                            } else if ("同意審閱期個別商議約款書".equals(compoundButton.getText().toString())) {
                                AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意審閱期個別商議約款書");
                            }
                        }
                        // With box 1 checked, confirm turns grey when boxes 2 and 3 are both
                        // checked or both clear. With exactly one of them checked, neither button
                        // is grey; for example, 1 on, 2 on, 3 off leaves both buttons on the other
                        // drawable, and neither click listener opens a dialog.
                        if (row.checkBox1.isChecked()) {
                            // 3 個全部都 On
                            if (row.checkBox2.isChecked() && row.checkBox3.isChecked()) {
                                //checkBox1 -> On
                                // checkBox2 -> On
                                // checkBox3 -> On
                                //同意 : On , 拒絕 Off
                                row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                                row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            } else if (row.checkBox2.isChecked() || row.checkBox3.isChecked()) {
                                //checkBox1 -> On
                                //checkBox2 , checkBox3 要麻全勾 , 要麻全不勾
                                //同意 : Off , 拒絕: Off
                                row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                                row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            } else {
                                //checkBox1 -> On
                                // checkBox2 -> Off
                                // checkBox3 -> Off
                                //同意 : On , 拒絕 Off
                                row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                                row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            }
                        } else {
                            //checkBox1 -> Off
                            //同意 : Off , 拒絕: On
                            row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            // With box 1 clear, reject turns grey only when boxes 2 and 3 agree.
                            // Both 1 off, 2 on, 3 on and 1 off, 2 off, 3 off allow rejecting,
                            // while 1 off, 2 on, 3 off does not.
                            if ((row.checkBox2.isChecked() || row.checkBox3.isChecked())) {
                                if (row.checkBox2.isChecked() && row.checkBox3.isChecked()) {
                                    row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                                } else
                                    row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                            } else
                                row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                        }

                    }
                };
                // Sharing one instance means a change to any of the three boxes re-evaluates the
                // whole row.
                row.checkBox1.setOnCheckedChangeListener(chkListener);
                row.checkBox2.setOnCheckedChangeListener(chkListener);
                row.checkBox3.setOnCheckedChangeListener(chkListener);
            } else {
                //如果只有約款書, 連動這兩個就好了
                row.checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (row.checkBox2.isChecked()) {
                            AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意汽車維修契約");
                        }
                        row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                        if (row.checkBox2.isChecked() && row.checkBox3.isChecked())
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                        else
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                    }
                });
                row.checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (row.checkBox3.isChecked()) {
                            AnalyticsTracker.logEvent(context, "app-保修進度-線上交修-同意審閱期個別商議約款書");
                        }
                        row.button2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                        if (row.checkBox2.isChecked() && row.checkBox3.isChecked())
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gray_color_bg, null));
                        else
                            row.button1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.nissan_next_btn_unabbled, null));
                    }
                });
            }

            //Add Button Click event listener
            row.button2.setOnClickListener(new ConfirmOrderClickListener(this, row, order));
            // Both click listeners keep the row binding and read its checkboxes and visibility
            // when tapped, not now, so later checkbox changes count.
            row.button1.setOnClickListener(new RejectOrderClickListener(this, row, order));

            binding.linearLayout3.addView(row.getRoot());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnlineRepairBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        //保修進度 - 線上交修
        AnalyticsTracker.logScreenView(context, "app-線上交修");
        //檢查是否有帶任何參數
        //{PLATE_NO=XXXXXX}
        if (getArguments() != null) {
            // PLATE_NO is read once and then overwritten with null in the arguments, so a later
            // read of the bundle finds no requested plate. The field keeps the value already read.
            plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO", null);
        }

        // Without a car list the spinner is not set up. Orders are loaded only from the spinner's
        // selection callback or the salt handler, never directly from this method.
        OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null) {

            if (ownedCarList != null) {
                ownedCarList.setSelectedIndex(ownedCarList.getSelectedIndex());
                // With no cars, the spinner is shown with no items or selection listener, and the
                // user is asked to register a car first.
                if (ownedCarList.cars.size() == 0) {
                    binding.spinnerButton.setVisibility(View.VISIBLE);
                    DialogHelper.showDescription(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                } else {
                    binding.spinnerButton.setVisibility(View.VISIBLE);
                    // Spinner items are the plate numbers in car-list order, so a selected
                    // position indexes getPlateNos() directly.
                    binding.spinnerButton.setAdapter(new ArrayList<>(Arrays.asList(AppConstants.ownedCarList.getPlateNos())));
                    binding.spinnerButton.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
                        @Override
                        public void onSelected(int position) {
                            AnalyticsTracker.logEvent(context, "app-愛車資訊-車牌選擇");
                            OwnedCarList ownedCarList = AppConstants.ownedCarList;
                            if (ownedCarList != null) {
                                //用使用者選擇的車牌作為參數去向Server取得資料
                                String plateNo = ownedCarList.getPlateNos()[position];
                                // The chosen index is stored in the shared car list, and
                                // submitRepairReply later reloads using that stored index.
                                AppConstants.ownedCarList.setSelectedIndex(position);

                                try {
                                    //先檢查有沒有 Salt , Salt 有沒有過期
                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" , Locale.getDefault());

                                    // An absent or empty expiry sends the plate to saltHandler,
                                    // which renews first and loads afterwards. The loading dialog
                                    // is not shown on this path.
                                    if (SharePrefHelper.getSaltValidBefore(context) == null || "".equals(SharePrefHelper.getSaltValidBefore(context))) {
                                        //如果沒有 , 就取得 Salt . 並在取得 Salt 的時候在里面去做重新載入此頁面
                                        Message msg = new Message();
                                        Bundle b = new Bundle();
                                        b.putString("PlateNo", ownedCarList.getPlateNos()[position]);
                                        msg.setData(b);
                                        msg.what = 1;
                                        saltHandler.sendMessage(msg);
                                    } else {
                                        //如果有, 再確定有沒有過期
                                        UiHelper.getLoadingDialog().show();
                                        // The stored expiry is cut at its first '+', so text
                                        // ending in "T10:30:00+08:00" parses as 10:30:00 in the
                                        // device's default time zone.
                                        Date dateBeforeTime = format.parse(SharePrefHelper.getSaltValidBefore(context).split("[+]")[0]);
                                        // The expiry is moved five minutes earlier, so a salt
                                        // stored as valid before 10:30 gets a cutoff of 10:25.
                                        Date offsetBeforeTime = new Date(dateBeforeTime.getTime() - 5 * 60 * 1000);

                                        Date now = new Date();

                                        // Both times are formatted and converted to the
                                        // Asia/Taipei zone by UiHelper before comparing. When
                                        // isAfter holds for (cutoff, now), the stored salt is
                                        // reused; otherwise it is renewed.
                                        String strBeforeTime = UiHelper.toTimeZone(UiHelper.formatDate(offsetBeforeTime), "Asia/Taipei");
                                        String currentTime = UiHelper.toTimeZone(UiHelper.formatDate(now), "Asia/Taipei");
                                        //如果沒過期 , 用目前的 Salt 去請 API
                                        if (UiHelper.isAfter(strBeforeTime, currentTime)) {
                                            resetOrderViews();
                                            UiHelper.getLoadingDialog().show();
                                            loadRepairOrders(plateNo);
                                        } else {
                                            //如果過期, 就 renew salt 並重新做一次此一步驟
                                            Message msg = new Message();
                                            Bundle b = new Bundle();
                                            b.putString("PlateNo", ownedCarList.getPlateNos()[position]);
                                            msg.setData(b);
                                            msg.what = 1;
                                            saltHandler.sendMessage(msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure here is only printed, and no request starts for
                                    // this selection.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }
            //如果有指定車牌, 就選到該車牌

            if (plateNo != null) {
                // A requested plate is selected by its text. Otherwise the stored index is applied
                // as the default.
                binding.spinnerButton.setItemSelection(plateNo);
            } else {
                binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
            }
        }

        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    Log.d(TAG, AppConstants.ownedCarList.getPlateNos()[AppConstants.ownedCarList.getSelectedIndex()]);
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        // Listens on the activity's fragment manager for "car_info_reload" results and is tied to
        // this view's lifecycle, so it is removed when the view is destroyed. Each result
        // re-applies the stored selected index to the spinner.
        activity.getSupportFragmentManager().setFragmentResultListener("car_info_reload", getViewLifecycleOwner(), new FragmentResultListener() {
            @Override public void onFragmentResult(String s, Bundle bundle) {
                if ("car_info_reload".equals(s)) {
                    binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Each resume logs this screen-view name, separate from the one logged when the view is
        // created.
        super.onResume();
        //保修進度 - 線上交修
        AnalyticsTracker.logScreenView(context, "app-保修進度-線上交修");
    }
}
