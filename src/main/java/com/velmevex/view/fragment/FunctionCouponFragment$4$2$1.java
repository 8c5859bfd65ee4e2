package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;

/**
 * Captures ResultModel<SaltModel> so Gson can rebuild the generic result despite erasure.
 */
class FunctionCouponFragment$4$2$1 extends TypeToken<ResultModel<SaltModel>> {
}
