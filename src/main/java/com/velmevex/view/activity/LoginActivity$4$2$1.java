package com.velmevex.view.activity;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;

/**
 * Carries ResultModel<SaltModel> as a runtime type for Gson parsing.
 */
class LoginActivity$4$2$1 extends TypeToken<ResultModel<SaltModel>> {
}
