/*
 * Holds the sixteen child views of the Bluetooth area of the main page, rooted in a LinearLayout.
 * Only bind is offered: it takes an already-inflated root, looks each child up by id in a fixed
 * order and returns the binding only if every lookup succeeds. Otherwise it throws, naming the
 * first id it failed on. Several fields have names that differ from their layout ids, so the
 * lookups below are the reliable map between the two.
 */
package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velmevex.view.widget.TitleSpinnerButton;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds layout_tobe_main_bt: the car picker, the Bluetooth switch and status, and the binding, setting and terms entries with the sections they show or hide.
 */
public final class LayoutTobeMainBtBinding {
  private final LinearLayout rootView;

  public final View bindingSection;

  public final Button btnBluetoothBinding;

  public final Button btnBluetoothSetting;

  public final TextView btnTermsInfo;

  public final CheckBox cbDefaultCar;

  public final View connectedSection;

  public final View dcmDivider;

  public final View dcmSection;

  public final TextView defaultCarHint;

  public final ImageView defaultCarHintIcon;

  public final View ialarmSection;

  public final View ialarmSettingSection;

  public final View ialarmSwitchSection;

  public final TitleSpinnerButton spinnerPlateNo;

  public final SwitchMaterial switchBluetooth;

  public final TextView tvBluetoothStatus;

  /**
   * Private and fed only by bind, so every field is non-null in any binding that exists.
   */
  private LayoutTobeMainBtBinding(LinearLayout rootView, View bindingSection, Button btnBluetoothBinding, Button btnBluetoothSetting, TextView btnTermsInfo, CheckBox cbDefaultCar, View connectedSection, View dcmDivider, View dcmSection, TextView defaultCarHint, ImageView defaultCarHintIcon, View ialarmSection, View ialarmSettingSection, View ialarmSwitchSection, TitleSpinnerButton spinnerPlateNo, SwitchMaterial switchBluetooth, TextView tvBluetoothStatus) {
    this.rootView = rootView;
    this.bindingSection = bindingSection;
    this.btnBluetoothBinding = btnBluetoothBinding;
    this.btnBluetoothSetting = btnBluetoothSetting;
    this.btnTermsInfo = btnTermsInfo;
    this.cbDefaultCar = cbDefaultCar;
    this.connectedSection = connectedSection;
    this.dcmDivider = dcmDivider;
    this.dcmSection = dcmSection;
    this.defaultCarHint = defaultCarHint;
    this.defaultCarHintIcon = defaultCarHintIcon;
    this.ialarmSection = ialarmSection;
    this.ialarmSettingSection = ialarmSettingSection;
    this.ialarmSwitchSection = ialarmSwitchSection;
    this.spinnerPlateNo = spinnerPlateNo;
    this.switchBluetooth = switchBluetooth;
    this.tvBluetoothStatus = tvBluetoothStatus;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /** Bound only through the <include> of layout_tobe_main_bt in fragment_tobemain. */
  public static LayoutTobeMainBtBinding bind(View rootView) {
    // id is reassigned before each lookup; when a break exits the labeled block, it still holds
    // the id that came back null, which the code after the block turns into the exception message.
    int id;
    missingId: {
      id = R.id.binding_section;
      View bindingSection = ViewBindings.findChildViewById(rootView, id);
      if (bindingSection == null) {
        break missingId;
      }

      // btnBluetoothBinding is found under btn_imei_binding, not under a Bluetooth-named id.
      id = R.id.btn_imei_binding;
      Button btnBluetoothBinding = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothBinding == null) {
        break missingId;
      }

      // btnBluetoothSetting maps to btn_tobe_setting.
      id = R.id.btn_tobe_setting;
      Button btnBluetoothSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothSetting == null) {
        break missingId;
      }

      // btnTermsInfo is a TextView found under button_grap_info; the view in the layout only needs
      // to be a TextView or a subclass for the assignment to hold.
      id = R.id.button_grap_info;
      TextView btnTermsInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsInfo == null) {
        break missingId;
      }

      id = R.id.cb_default_car;
      CheckBox cbDefaultCar = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultCar == null) {
        break missingId;
      }

      id = R.id.connected_section;
      View connectedSection = ViewBindings.findChildViewById(rootView, id);
      if (connectedSection == null) {
        break missingId;
      }

      // The dcm and ialarm references are plain Views, so any view type in the layout satisfies
      // them; only their presence is checked.
      id = R.id.dcm_divider;
      View dcmDivider = ViewBindings.findChildViewById(rootView, id);
      if (dcmDivider == null) {
        break missingId;
      }

      id = R.id.dcm_section;
      View dcmSection = ViewBindings.findChildViewById(rootView, id);
      if (dcmSection == null) {
        break missingId;
      }

      id = R.id.default_car_hint;
      TextView defaultCarHint = ViewBindings.findChildViewById(rootView, id);
      if (defaultCarHint == null) {
        break missingId;
      }

      id = R.id.default_car_hint_icon;
      ImageView defaultCarHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultCarHintIcon == null) {
        break missingId;
      }

      id = R.id.ialarm_section;
      View ialarmSection = ViewBindings.findChildViewById(rootView, id);
      if (ialarmSection == null) {
        break missingId;
      }

      id = R.id.ialarm_setting_section;
      View ialarmSettingSection = ViewBindings.findChildViewById(rootView, id);
      if (ialarmSettingSection == null) {
        break missingId;
      }

      id = R.id.ialarm_switch_section;
      View ialarmSwitchSection = ViewBindings.findChildViewById(rootView, id);
      if (ialarmSwitchSection == null) {
        break missingId;
      }

      // TitleSpinnerButton is a custom widget; the layout entry under spinner_plate_no must be
      // that class or a subclass, or the assignment throws ClassCastException.
      id = R.id.spinner_plate_no;
      TitleSpinnerButton spinnerPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlateNo == null) {
        break missingId;
      }

      // switchBluetooth, a SwitchMaterial, is found under btn_blutooth_binding, whose spelling
      // must match the layout id exactly; it is a different id from btn_imei_binding above.
      id = R.id.btn_blutooth_binding;
      SwitchMaterial switchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_status;
      TextView tvBluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothStatus == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root is cast to LinearLayout, so a different root type
      // fails here instead.
      return new LayoutTobeMainBtBinding((LinearLayout) rootView, bindingSection, btnBluetoothBinding, btnBluetoothSetting, btnTermsInfo, cbDefaultCar, connectedSection, dcmDivider, dcmSection, defaultCarHint, defaultCarHintIcon, ialarmSection, ialarmSettingSection, ialarmSwitchSection, spinnerPlateNo, switchBluetooth, tvBluetoothStatus);
    }
    // getResourceName turns the failing id into its full package:type/name form, so the message
    // names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
