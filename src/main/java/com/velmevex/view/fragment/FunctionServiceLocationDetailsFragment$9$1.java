package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.VersionModel;

/**
 * Captures ResultModel<VersionModel> at runtime so Gson can read the full generic type.
 */
class FunctionServiceLocationDetailsFragment$9$1 extends TypeToken<ResultModel<VersionModel>> {
}
