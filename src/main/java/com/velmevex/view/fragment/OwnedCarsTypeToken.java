/*
 * Captures ResultModel<List<OwnedCarsModel>> as a full generic type so Gson can deserialize into
 * it with its type arguments intact.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;

import java.util.List;

class OwnedCarsTypeToken extends TypeToken<ResultModel<List<OwnedCarsModel>>> {
}
