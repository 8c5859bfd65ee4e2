package com.velmevex.view.activity;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SelfModel;

/**
 * Carries ResultModel<SelfModel> as a runtime type for Gson parsing.
 */
class LoginActivity$6$1 extends TypeToken<ResultModel<SelfModel>> {
}
