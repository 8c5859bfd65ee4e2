/*
 * Captures the generic type ResultModel<VersionModel>, so Gson can deserialize JSON into that
 * parameterized class.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.VersionModel;

class ResultVersionTypeToken extends TypeToken<ResultModel<VersionModel>> {
}
