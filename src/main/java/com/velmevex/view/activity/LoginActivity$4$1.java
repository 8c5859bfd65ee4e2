package com.velmevex.view.activity;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;

import java.util.List;

/**
 * Carries ResultModel<List<OwnedCarsModel>> as a runtime type for Gson.
 */
class LoginActivity$4$1 extends TypeToken<ResultModel<List<OwnedCarsModel>>> {
}
