/*
 * Captures ResultModel<SaltModel> as a full generic type for the salt handler's Gson call.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;

class SaltTypeToken extends TypeToken<ResultModel<SaltModel>> {
}
