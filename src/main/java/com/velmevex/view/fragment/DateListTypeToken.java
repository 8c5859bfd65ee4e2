/*
 * Subclassing TypeToken captures the full generic type ResultModel<List<DateModel>> so Gson can
 * rebuild the date list from JSON.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.DateModel;
import com.velmevex.object.ResultModel;

import java.util.List;

/**
 * 可選日期回應型別
 */
class DateListTypeToken extends TypeToken<ResultModel<List<DateModel>>> {
    final DateListResponseListener owner;

    DateListTypeToken(DateListResponseListener owner) {
        this.owner = owner;
    }
}
