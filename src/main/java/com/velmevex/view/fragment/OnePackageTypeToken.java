/*
 * Captures ResultModel<OnePackageModel> as a full generic type for Gson deserialization.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.ResultModel;

class OnePackageTypeToken extends TypeToken<ResultModel<OnePackageModel>> {
}
