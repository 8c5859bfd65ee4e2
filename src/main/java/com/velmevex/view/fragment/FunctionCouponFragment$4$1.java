package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;

import java.util.List;

/**
 * Captures ResultModel<List<OwnedCarsModel>> so Gson keeps the list element type despite erasure.
 */
class FunctionCouponFragment$4$1 extends TypeToken<ResultModel<List<OwnedCarsModel>>> {
}
