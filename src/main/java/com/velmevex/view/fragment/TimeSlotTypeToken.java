/*
 * Subclassing TypeToken captures ResultModel<List<TimeSlotsModel>> as a full generic type so Gson
 * can rebuild the slot list from JSON.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.TimeSlotsModel;

import java.util.List;

/**
 * 獲取可預約時段
 */
class TimeSlotTypeToken extends TypeToken<ResultModel<List<TimeSlotsModel>>> {
    final TimeSlotResponseListener owner;

    TimeSlotTypeToken(TimeSlotResponseListener owner) {
        this.owner = owner;
    }
}
