/*
 * Gson type token for parsing JSON into a ResultModel of VersionModel.
 */
package com.velmevex.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.velmevex.object.ResultModel;
import com.velmevex.object.VersionModel;

class ServiceLocationVersionTypeToken
  extends TypeToken<ResultModel<VersionModel>>
{}
