/*
 * Builds the app's HTTP calls and sends them through one shared Volley queue. Most calls are POSTs
 * of multipart form fields built by MultipartRequest, which adds the session token and, when a
 * salt is known, a minute stamp and its hash. dispatchRequest reads the stored salt expiry and may
 * hand a request to renewSalt, which re-signs it and queues it after a renewal response arrives.
 * The salt is shared state: a static field set from renewal responses, with SharePrefHelper as the
 * fallback. reportCarData is separate: it posts newline-separated JSON readings to a caller-given
 * gateway with a JWT bearer header, using MapRequest.
 */
package com.velmevex.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.object.IalarmRequestModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.ContactForm;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.TextCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebController {
    /**
     * In-memory salt set through setSalt, which handleResponse calls with a basic/renewSalt
     * result. While it is null, signing reads the salt from SharePrefHelper instead; once set, it
     * takes priority over the stored value.
     */
    private static String salt;

    /** The old API's address: the setting nissancar.oldApiBase, else the code's address. */
    public static String oldApiBase() {
        // Read again on every call, so a changed system property affects requests built
        // afterwards; handleResponse builds the renewSalt URL from this same value to recognise
        // renewal responses.
        return System.getProperty("nissancar.oldApiBase", "https://api.autoapp.example/v3.api/");
    }

    /**
     * One instance serves the signing of every request; its time zone is set to Asia/Taipei right
     * before each format, giving a 12-digit stamp of year, month, day, hour and minute.
     */
    private static final SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
    /**
     * Parses the stored salt expiry in dispatchRequest; no time zone is set on it, so the text is
     * read in the device's default zone.
     */
    private static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Read once when the class is first loaded, so NissanApp.getInstance() must already return the
     * application by then.
     */
    private static final RequestQueue requestQueue = NissanApp.getInstance().getRequestQueue();

    /**
     * One instance is passed to every MultipartRequest. DefaultRetryPolicy adds timeout ×
     * multiplier to its current timeout on each retry() call, so the timeouts this instance
     * reports run 20000, 40000 and 80000 ms, and its third retry() call rethrows the error.
     */
    static final NissanRetryPolicy retryPolicy = new NissanRetryPolicy(
            20000,
            2,
            1f);

    /**
     * retry only calls DefaultRetryPolicy, which raises the timeout and rethrows the error once
     * the retry count is used up.
     */
    public static class NissanRetryPolicy extends DefaultRetryPolicy {

        public NissanRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
            super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            super.retry(error);
        }
    }

    /**
     * A Volley POST whose body is a multipart form holding the params map as one UTF-8 text part
     * per entry, and whose response is delivered as a String. The body is built in the constructor
     * and held in multipartBuilder; getBody and getBodyContentType both read that entity, so the
     * boundary named in the content type matches the bytes sent.
     */
    public static class MultipartRequest extends Request {
        /**
         * Kept so handleResponse can recognise a basic/renewSalt response by exact URL match.
         */
        private String url;
        private List files;
        private Response.Listener<String> responseListener;
        private String tag;
        /**
         * The caller's own map, after token, stamp and stamphash have been written into it;
         * signWithCurrentSalt overwrites stamp and stamphash in it.
         */
        private Map params;
        /**
         * Replaced by a new entity in signWithCurrentSalt before the body is rebuilt, so the old
         * parts are not carried over.
         */
        private MultipartEntity multipartBuilder = new MultipartEntity();

        public MultipartRequest(String url,
                                Response.Listener<String> responseListener,
                                Response.ErrorListener listener,
                                String tag,
                                List files,
                                Map params) {
            // Method 1 is Volley's POST. The error listener goes to the superclass; the success
            // listener is kept here so handleResponse can call it.
            super(1 /* POST */, url, listener);
            this.url = url;
            this.tag = tag;
            this.responseListener = responseListener;
            this.files = files;

            // When the token equals "notoken", the request goes out with the caller's params only,
            // with no token, stamp or stamphash added.
            String token = TokenHelper.getToken(NissanApp.getInstance().getApplicationContext());
            if(!"notoken".equals(TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()))) {
                // Writes into the caller's map, so params must be non-null and mutable whenever a
                // token is present; a token entry already put there, as addBooking and
                // PushTokenTask do, is overwritten with this same value.
                params.put("token", token);

                // Sign the request with a Taipei-time stamp and a hash over token, stamp and salt
                String saltValue = "";
                // The in-memory salt wins; preferences are read only while setSalt has not stored
                // one.
                if(salt != null)
                    saltValue = salt;
                else {
                    saltValue = SharePrefHelper.getSalt(NissanApp.getInstance().getApplicationContext());
                }
                // With an empty salt, the token is still added but stamp and stamphash are left
                // out.
                if(!"".equals(saltValue)) {
                    stampFormat.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
                    String stamp = stampFormat.format(new Date());
                    // The hash input is token, stamp and salt joined by hyphens in that order;
                    // UiHelper.hashString computes the digest.
                    String stamphash = UiHelper.hashString(TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()) + "-"
                            + stamp + "-" + saltValue);
                    params.put("stamp", stamp);
                    params.put("stamphash", stamphash);
                }
            }

            this.params = params;
            // Responses are not written to Volley's cache.
            setShouldCache(false);
            // Switches off Volley's debug logging process-wide each time a request is built.
            VolleyLog.DEBUG = false;

            // The body is fixed at this point unless signWithCurrentSalt rebuilds it. Other entries
            // added to params after construction are never sent.
            buildMultipartBody();
        }

        /**
         * Signs params again with the current salt and rebuilds the body from them.
         */
        private void signWithCurrentSalt() {
            // Called from renewSalt's listener after handleResponse has already set the static
            // salt from the renewal, so the new salt is picked up here. Stamp and hash are
            // refreshed only when params exists, a token is present and the salt is non-empty; the
            // token entry keeps the value the constructor wrote. The body is rebuilt in every
            // case, even when nothing changed.
            String token = TokenHelper.getToken(NissanApp.getInstance().getApplicationContext());
            String saltValue = salt != null ? salt : SharePrefHelper.getSalt(NissanApp.getInstance().getApplicationContext());
            if(params != null && !"notoken".equals(token) && !"".equals(saltValue)) {
                stampFormat.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
                String stamp = stampFormat.format(new Date());
                params.put("stamp", stamp);
                params.put("stamphash", UiHelper.hashString(token + "-" + stamp + "-" + saltValue));
            }
            multipartBuilder = new MultipartEntity();
            buildMultipartBody();
        }

        /**
         * Appends to whatever multipartBuilder already holds, so it must run on a fresh entity, as
         * the constructor and signWithCurrentSalt ensure. A null or empty map leaves the body
         * empty. Values are read as Strings, so callers store booleans as the text "true" or
         * "false"; a null value becomes an empty text part instead of being skipped.
         */
        private void buildMultipartBody() {
            try {
                if (params != null && params.size() > 0) {
                    Set<Map.Entry<String, String>> paramset = params.entrySet();

                    // Add each key/value pair as a UTF-8 text part
                    for (Map.Entry<String, String> field : paramset) {
                        String value = field.getValue();
                        if(value == null) {
                            value = "";
                        }
                        multipartBuilder.addPart(
                                field.getKey(),
                                new StringBody(value, StandardCharsets.UTF_8)
                        );
                    }
                }

            } catch (UnsupportedEncodingException e) {
                VolleyLog.e("UnsupportedEncodingException");
            }
        }

        @Override
        protected VolleyError parseNetworkError( VolleyError error ) {
            return super.parseNetworkError( error );
        }

        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            // Volley's parseCharset falls back to ISO-8859-1 when Content-Type names no charset; a
            // charset name the platform does not support falls back to the default charset in the
            // catch below.
            String parsed;
            try {
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }

            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * For a basic/renewSalt URL, the body is parsed as a ResultModel<SaltModel> before the
         * listener runs, and a non-null result updates the static salt and both stored values, so
         * a listener such as renewSalt's already sees the new salt. Gson throws on a malformed
         * body here, before the listener is reached. Every other URL goes straight to the
         * listener.
         */
        protected void handleResponse(String response) {
            if((oldApiBase() + "basic/renewSalt").equals(url)) {
                SaltModel saltModel = ((ResultModel<SaltModel>)(new GsonBuilder().create().fromJson(response, new TypeToken<ResultModel<SaltModel>>(){}.getType()))).getResult();
                if(saltModel != null) {
                    setSalt(saltModel.getSalt());
                    // Stores the static value just set, so memory and preferences hold the same
                    // salt.
                    SharePrefHelper.setSalt(NissanApp.getInstance().getApplicationContext(), salt);
                    SharePrefHelper.setSaltValidBefore(NissanApp.getInstance().getApplicationContext(), saltModel.getValidBefore());
                }
            }

            if(responseListener != null) {
                responseListener.onResponse(response);
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // parseNetworkResponse always produces a String, so this cast holds for every delivered response.
            handleResponse((String) response);
        }

        @Override
        public byte[] getBody() {
            // Serialises the whole entity into memory on each call; after an IOException, the
            // bytes written so far are returned.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                multipartBuilder.writeTo(bos);
            } catch (IOException e) {
                VolleyLog.e("IOException writing to ByteArrayOutputStream");
            }

            return bos.toByteArray();
        }

        /**
         * The content type comes from the same builder that writes the body in getBody.
         */
        @Override
        public String getBodyContentType() {
            return multipartBuilder.getContentType().getValue();
        }

        /**
         * Logs the request headers.
         *
         * @return Map<String, String>
         */
        @Override
        public Map getHeaders() throws AuthFailureError {
            Map map = super.getHeaders();
            // Volley's base implementation returns the immutable empty map; a new HashMap replaces
            // it, so no extra HTTP headers are sent and the form fields never appear here.
            if(map == null || map.equals(Collections.emptyMap())) {
                map = new HashMap<String, String>();
            }
            VolleyLog.d(map.toString());

            return map;
        }
    }

    /**
     * A JsonRequest that sends requestBody unchanged, uses the supplied map as the complete set of
     * HTTP headers, and delivers the response as a String; reportCarData is its caller.
     */
    public static class MapRequest extends JsonRequest {
        private Map headers;

        public MapRequest(int method, String url, String requestBody,
                          Response.Listener<String> listener, Response.ErrorListener errorListener,  Map headers) {
            super(method, url, requestBody, listener, errorListener);
            this.setShouldCache(false);
            // Stored by reference. reportCarData hands over its static map and, on its next call,
            // points the static field at a new map, leaving this one as it was.
            this.headers = headers;
        }

        @Override
        public RetryPolicy getRetryPolicy() {
            // Takes the place of any setRetryPolicy call: one attempt with a 10000 ms timeout,
            // since with zero retries the 3f multiplier is never applied.
            return new DefaultRetryPolicy(10000, 0, 3f);
        }

        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            // Any failure here, including an unsupported charset, reaches the error listener as a
            // ParseError instead of a success.
            try {
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                return Response.success(jsonString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public Map getHeaders() throws AuthFailureError {
            // With a null map, Volley's default empty headers are used.
            if(headers != null) {
                return headers;
            } else {
                return super.getHeaders();
            }
        }
    }

    /**
     * Throughout these calls, the map named headers becomes multipart form fields, not HTTP
     * headers. This call goes straight onto the queue and skips the salt-expiry check in
     * dispatchRequest, as do getVehicleSummary, getVehicleBonusAll, getNews, getVersion,
     * getCouponRequests, acquireOpenCoupon, getWebviewConfig, syncTime, acquireCodedCoupon and
     * login.
     */
    public static void getCrazyBanners(Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "AppMisc/CrazyBanners",
                listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Like every dispatchRequest caller, this request may be held until a salt renewal completes;
     * a null plateno is sent as an empty field.
     */
    public static void getIalarmSetting(String plateno,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/ialarmSetting", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * plateNo and ialarmNo travel as two form fields beside the signing fields.
     */
    public static void getIalarmBounded(String plateno,
                                        String ialarmNo,
                                        Response.Listener<String> listener,
                                        Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        headers.put("ialarmNo", ialarmNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/ialarmBounded", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBeatingStatus(String plateno,
                                   Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "realtime/beatingStatus", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getGpsInfo(String plateno,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/gpsInfo", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Same plate-only form as getGpsInfo and getBeatingStatus; only the path differs.
     */
    public static void getCarStatus(String plateno,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/carStatus", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * cmd is passed through unchanged. Because every MultipartRequest shares retryPolicy, a
     * timed-out command can be posted again.
     */
    public static void sendDcmCommand(String plateno,
                                      String cmd,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        headers.put("cmd", cmd);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/dcmCommand", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void setCarBonusDefault(String plateno,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/setCarBonusDefault", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * All three values go into one form together with token, stamp and stamphash.
     */
    public static void getCarDataForGraph(String plateno,
                                          String field,
                                          String time,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        headers.put("field", field);
        headers.put("time", time);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/carDataForGraph", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Sends only the fields the constructor adds, and is queued directly.
     */
    public static void getVehicleSummary(Response.Listener<String> listener,
                                                  Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/vehicleSummary", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Queued directly, unlike getBonusTotal and getBonusHistory, which go through dispatchRequest.
     */
    public static void getVehicleBonusAll(String plateNo,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/vehicleBonusAll", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    public static void getBonusTotal(String plateNo,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/bonusTotal", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBonusHistory(String plateNo,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/bonusHistory", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getInsurancePolicies(String plateNo,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Insurance/policies", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getInquiryTypes(Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "/Insurance/inquiryTypes", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void addInsuranceInquiry(String plateno,
                                     String policyNo,
                                     String inquiryType,
                                     String timeFrame,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("policyNo", policyNo);
        headers.put("plateNo", plateno);
        headers.put("inquiryType", inquiryType);
        headers.put("timeFrame", timeFrame);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Insurance/addInquriry", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getRepairOrders(String plateNo,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "RepairOrder/query", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void setRepairOrder(String uid,
                                       String reply,
                                       String contractReply,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("uid", uid);
        headers.put("reply", reply);
        headers.put("contractReply", contractReply);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "RepairOrder/setOrder", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * bookedDate is sent under the field name slotTime; getServiceSlotsAvailable sends the same
     * kind of argument as date.
     */
    public static void getMechanicsAvailable(String locationId,
                                      String bookedDate,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        headers.put("slotTime", bookedDate);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/mechanicsAvailable", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getContactTimeFrames(Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Insurance/contactTimeFrames", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getSelfProfile(Response.Listener<String> listener,
                                            Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        // The query parameter travels in the URL of a POST whose body still carries the signed
        // form fields.
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/self?ownedCarsIncluded=false&", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getOwnedCars(Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/ownedCars", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getRecallProjects(String plateNo,
                                      Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/recallProjects", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getOnePackage(String locationId,
                                        Response.Listener<String> listener,
                                        Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "location/onePackage", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getHighwayMap(Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Highway/map", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Queued directly, so it is never held behind a salt renewal.
     */
    public static void getNews(Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "AppMisc/getNews", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Queued directly, skipping the salt-expiry check.
     */
    public static void getVersion(Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "basic/getVersion", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    public static void getOilPrices(Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "AppMisc/oilPrices", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Uses the same locationId and slotTime pair as getMechanicsAvailable.
     */
    public static void getServiceAdvisorsAvailable(String locationId,
                                      String bookedDate,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        headers.put("slotTime", bookedDate);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/svcAdvisorsAvailable", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBookingNotesOptions(Response.Listener<String> listener,
                                                   Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/notesOptions", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBookingDates(String locationId,
                                            Response.Listener<String> listener,
                                            Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/datesAvailable", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * type is fixed to "service" here, while getServicedDistricts takes it from the caller.
     */
    public static void getServicedCities(Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("type", "service");
        MultipartRequest request = new MultipartRequest(oldApiBase() + "location/citiesServiced", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getServicedDistricts(String cityId,
                                              String type,
                                              Response.Listener<String> listener,
                                              Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("type", type);
        headers.put("cityId", cityId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "location/districtsServiced", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Copies eleven ContactForm fields plus the captcha hash and answer. form must be non-null;
     * its fields may be null and are then sent as empty text.
     */
    public static void submitContactUs(ContactForm form,
                                       String chash,
                                       String captcha,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("type", form.type);
        headers.put("name", form.name);
        headers.put("email", form.email);
        headers.put("content", form.content);
        headers.put("timePeriod", form.timePeriod);
        headers.put("replyType", form.replyType);
        headers.put("plateNo", form.plateNo);
        headers.put("carModel", form.carModel);
        headers.put("channel", form.channel);
        headers.put("phone", form.phone);
        headers.put("mobile", form.mobile);
        headers.put("cHash", chash);
        headers.put("captcha", captcha);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "ContactUs", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void checkContactUsAvailable(Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "ContactUs/available", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * The date goes out under the field name date, unlike the slotTime field of the advisor and
     * mechanic lookups.
     */
    public static void getServiceSlotsAvailable(String locationId,
                                              String bookedDate,
                                              Response.Listener<String> listener,
                                              Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        headers.put("date", bookedDate);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/serviceSlotsAvailable", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getPartsAll(String plateNo,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/partsAll", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getMaintenanceStatus(String plateNo,
                                   Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "realtime/maintenanceStatus", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * start and end are sent as given; their format is set by the caller.
     */
    public static void getMaintenanceHistory(String plateNo,
                                                 String start,
                                                 String end,
                                            Response.Listener<String> listener,
                                            Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        headers.put("start", start);
        headers.put("end", end);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/maintenanceHistory", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * rno is passed through unchanged beside plateNo.
     */
    public static void getMaintenanceDetail(String plateNo,
                                             String rno,
                                             Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        headers.put("rno", rno);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/maintenanceDetail", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getHighwayVelocity(String hid, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("hid", hid);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Highway/velocity", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Puts the token into the form itself. When a real token is stored, the constructor overwrites
     * it with the same value and adds stamp and stamphash; when the token is "notoken", that text
     * stays in the form and nothing is signed.
     */
    public static void addBooking(String plateNo,
                                       String locationId,
                                       String slotTime,
                                       String odo,
                                       String mcode,
                                       String acode,
                                       String refId,
                                       boolean toWait,
                                       String notes,
                                       String name,
                                       String email,
                                       String mobile,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("token", TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()));
        headers.put("plateNo", plateNo);
        headers.put("locationId", locationId);
        headers.put("bookedTime", slotTime);
        headers.put("odo", odo);
        headers.put("mechanicCode", mcode);
        headers.put("svcAdvisorCode", acode);
        headers.put("serviceType", refId);
        // Booleans are sent as the text "true" or "false", since buildMultipartBody reads only
        // String values.
        headers.put("toWait", toWait ? "true" : "false");
        headers.put("notes", notes);
        headers.put("name", name);
        headers.put("email", email);
        headers.put("mobile", mobile);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/addBooking", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBookingHistory(String plateNo,
                                                   Response.Listener<String> listener,
                                                   Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/BookingHistory", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void deleteBooking(String plateno, String locationId, String entryId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        headers.put("locationId", locationId);
        headers.put("entryId", entryId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/DeleteBooking", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getBookingPopupData(String plateNo,
                                        Response.Listener<String> listener,
                                        Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "booking/BookingPopupData", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }


    /**
     * edmSubscribed is sent as "true" or "false" text, the same way as toWait in addBooking.
     */
    public static void updateSelf(String securityId,
                             String name,
                             String email,
                             String mobile,
                             String gender,
                             String birthdate,
                             boolean edmSubscribed,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("securityId", securityId);
        headers.put("name", name);
        headers.put("email", email);
        headers.put("mobile", mobile);
        headers.put("gender", gender);
        headers.put("birthdate", birthdate);
        headers.put("edmSubscribed", edmSubscribed ? "true" : "false");
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/updateSelf", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void changePassword(String oldPassword,
                                  String newPassword,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("oldPassword", oldPassword);
        headers.put("newPassword", newPassword);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/changePassword", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getCarDetail(String plateNo,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/carDetail", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Queued directly, without the salt-expiry check.
     */
    public static void getCouponRequests(String plateNo,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "CouponRequisition/req-list", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    public static void getOwnerCoupons(String plateno, String status, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateno);
        headers.put("status", status);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Owner/coupons", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Queued directly; acquireCodedCoupon does the same for coded coupons.
     */
    public static void acquireOpenCoupon(String plateNo,
                                              String couponId,
                                              String dealerCode,
                                             Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        headers.put("couponId", couponId);
        headers.put("dealerCode", dealerCode);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "CouponRequisition/acquireOpen", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * The captcha hash and answer travel with the plate, as in login and submitContactUs.
     */
    public static void addOwnedCar(String plateNo,
                                   String cHash,
                                   String captcha,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        headers.put("cHash", cHash);
        headers.put("captcha", captcha);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/addOwnedCar", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void removeOwnedCar(String plateNo,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/removeOwnedCar", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void addPreferredLocation(String locationId,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/addPreferredLocation", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void removePreferredLocation(String locationId,
                                           Response.Listener<String> listener,
                                           Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("locationId", locationId);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "profile/removePreferredLocation", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Returns at once. The token lookup and upload run on a new thread, and results reach the
     * listeners later through Volley or the Firebase task.
     */
    public static void updatePushToken(boolean isGoogle,
                                       String appVersion,
                                       Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        new Thread(new PushTokenTask(isGoogle,
                appVersion,
                listener,
                errorListener
        )).start();
    }

    /**
     * Queued directly, skipping the salt-expiry check.
     */
    public static void getWebviewConfig(Response.Listener<String> listener,
                                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "basic/webviewConfig", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    public static void getStates(Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "System/getStates", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getGateKeeperSetting(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "tobe/gateKeeperSetting", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Goes straight onto the queue, so it is never held behind a salt renewal.
     */
    public static void syncTime(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "basic/syncTime", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * With an originalRequest, the renewal's own listeners take the place of the given ones, which
     * are then unused. A successful response re-signs originalRequest and queues it directly, with
     * no second expiry check. Without one, this is a plain renewal using the given listeners, and
     * handleResponse still stores the salt because the URL matches. Either way the renewal itself
     * goes straight onto the queue, so it cannot start another renewal.
     */
    public static void renewSalt(MultipartRequest originalRequest, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request;
        if(originalRequest != null) {
            // Store the new salt, then send the request that was waiting for it
            request = new MultipartRequest(oldApiBase() + "basic/renewSalt",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // handleResponse has already parsed this response, set the static
                                // salt and written both preferences before this listener runs, so
                                // signWithCurrentSalt below picks up the new salt.
                                SaltModel saltModel = ((ResultModel<SaltModel>)(new GsonBuilder().create().fromJson(response, new TypeToken<ResultModel<SaltModel>>(){}.getType()))).getResult();
                                if(saltModel != null) {
                                    Context context = NissanApp.getInstance().getApplicationContext();
                                    SharePrefHelper.setSalt(context, saltModel.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                }
                                // Re-signing is needed because the stamp and hash in
                                // originalRequest were computed with the old salt when it was
                                // built. A null result still re-signs and sends it with whatever
                                // salt is current.
                                originalRequest.signWithCurrentSalt();
                                requestQueue.add(originalRequest);
                            } catch(Exception ex) {
                                // Any exception is only printed; originalRequest is then neither
                                // queued nor given an error.
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // On a failed renewal the waiting request is never sent, and its error
                        // listener receives the renewal error.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            originalRequest.deliverError(error);
                        }
                    },
                    null,
                    null,
                    headers);
        } else {
            // Plain renewal: the caller's listeners receive the response after handleResponse has
            // stored the salt.
            request = new MultipartRequest(oldApiBase() + "basic/renewSalt", listener, errorListener, null, null, headers);
        }
        // The renewal uses the shared retryPolicy and goes directly onto the queue.
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Posts a batch of readings as newline-separated JSON to apiGateway plus a fixed path,
     * authorised by an HS256 JWT and an x-api-key header. When no account id is stored and
     * AppConstants.DEFAULT_ACCOUNT_ID is empty, nothing is sent and neither listener is called.
     * The static headers and body fields are shared by all calls.
     */
    public static void reportCarData(String apiGateway, String apiKey, String apiSecret, List<IalarmRequestModel> models, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String accountId = SharePrefHelper.getAccountId(NissanApp.getInstance().getApplicationContext());
        if("".equals(accountId))
            accountId = AppConstants.DEFAULT_ACCOUNT_ID;

        // Checked again after the fallback because the default can itself be empty.
        if(!"".equals(accountId)) {

            final String path = "/v1/app/reportcardata";
            final String version = "v1";
            Date now = new Date();

            // The claims bind the token to this path, API version, the stored device id and the
            // account, plus the issue time. The signing key text is apiSecret base64url-encoded,
            // and the same text is used to verify it below.
            String jwtToken = Jwts.builder()
                    .setHeaderParam("alg", "HS256")
                    .setHeaderParam("typ", "JWT")
                    .claim("path", path)
                    .claim("version", version)
                    .claim("deviceid", SharePrefHelper.getTobeDeviceId(NissanApp.getInstance().getApplicationContext()))
                    .claim("accountid", accountId)
                    .setIssuedAt(now)

                    .signWith(SignatureAlgorithm.HS256, TextCodec.BASE64URL.encode(apiSecret))
                    .compact();

            // Parses the token just built with the same key; an exception thrown here propagates
            // out of this method and nothing is queued.
            Jwts.parser().setSigningKey(TextCodec.BASE64URL.encode(apiSecret)).parseClaimsJws(jwtToken);

            // The map is replaced on every call so each queued request keeps its own. The builder
            // is created on first use and cleared on later calls.
            if(headers == null)
                headers = new HashMap();
            else {
                headers = new HashMap();
            }
            // Bearer token plus the gateway's API key; MapRequest sends these as its only HTTP
            // headers.
            headers.put("Authorization", "Bearer " + jwtToken);
            headers.put("x-api-key", apiKey);

            if(body == null)
                body = new StringBuilder();
            else
                body.delete(0, body.length());

            // One JSON object per line; hex readings are converted to scaled decimal values
            for (IalarmRequestModel model : models) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("deviceid", SharePrefHelper.getTobeDeviceId(NissanApp.getInstance().getApplicationContext()));
                    jo.put("tstamp", model.getTstamp());
                    jo.put("lobat", model.getLobat());
                    // feco, diste and mile are read as hex and divided by 10; for example "3E8" is
                    // 1000 and becomes 100.0. Text that Integer.parseInt rejects throws
                    // NumberFormatException, which the JSONException catch does not stop, so the
                    // call ends before anything is queued.
                    jo.put("feco", (Math.round(Integer.parseInt(model.getFeco(), 16))) / 10.0d);
                    jo.put("diste", (Math.round(Integer.parseInt(model.getDiste().trim(), 16))) / 10.0d);
                    jo.put("mile", (Math.round(Integer.parseInt(model.getMile().trim(), 16))) / 10.0d);
                    // Battery voltage is 6 plus the hex value × 6 / 100; for example "64" is 100,
                    // 100 × 6 = 600, 600 / 100 = 6.0, giving 12.0.
                    jo.put("battv", 6 + (Math.round(Integer.parseInt(model.getBattv().trim(), 16) * 6)) / 100.0d);
                    // Engine speed is the hex value × 125 / 1000, rounded half-up to one decimal;
                    // for example "3" gives 375 / 1000 = 0.375, which becomes 0.4.
                    jo.put("erpm", BigDecimal.valueOf((Math.round(Integer.parseInt(model.getErpm().trim(), 16) * 125)) / 1000.0d)
                            .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    // The four tyre values are the hex value × 25 / 100; for example "A0" is 160,
                    // and 160 × 25 = 4000 gives 40.0.
                    jo.put("tpfr", Math.round((Integer.parseInt(model.getTpfr().trim(),16)) * 25) / 100.0d);
                    jo.put("tpfl", Math.round((Integer.parseInt(model.getTpfl().trim(),16)) * 25) / 100.0d);
                    jo.put("tprr", Math.round((Integer.parseInt(model.getTprr().trim(),16)) * 25) / 100.0d);
                    jo.put("tprl", Math.round((Integer.parseInt(model.getTprl().trim(),16)) * 25) / 100.0d);
                    // Each warning flag is true for any value other than the text "0", including
                    // null.
                    jo.put("wtmp", !"0".equals(model.getWtmp()));
                    jo.put("wcvt", !"0".equals(model.getWcvt()));
                    jo.put("woilp", !"0".equals(model.getWoilp()));
                    jo.put("wtpms", !"0".equals(model.getWtpms()));
                    // speed is always sent as 0.
                    jo.put("speed", 0);
                    jo.put("model", model.getModel());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every object ends with a newline, the last one included.
                body.append(jo.toString()).append("\n");
            }

            // The body text is copied into the request here, so clearing the shared builder on the
            // next call leaves queued requests unchanged. MapRequest's own policy applies: one
            // attempt with a 10 s timeout, and no salt check.
            final MapRequest request = new MapRequest(
                    1 /* POST */,
                    apiGateway + path,
                    body.toString(),
                    listener,
                    errorListener,
                    headers
            );
            requestQueue.add(request);

        }
    }

    /**
     * Holds reportCarData's header map between calls; a queued MapRequest keeps a reference to the
     * map it was given.
     */
    private static Map headers = null;
    /**
     * Reused body builder, emptied at the start of each reportCarData batch.
     */
    private static StringBuilder body = null;

    public static void acquireCodedCoupon(String plateNo,
                                         String couponCode,
                                         Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("plateNo", plateNo);
        headers.put("couponCode", couponCode);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "CouponRequisition/acquireCoded", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Queued directly. The constructor still adds token, stamp and stamphash when a token other
     * than "notoken" is stored.
     */
    public static void login(String deviceId,
                             String mId,
                             String pwd,
                             String chash,
                             String captcha,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        headers.put("deviceId", deviceId);
        headers.put("mid", mId);
        headers.put("pwd", pwd);
        headers.put("cHash", chash);
        headers.put("captcha", captcha);
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Login", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Goes through dispatchRequest, so logout can wait on a salt renewal.
     */
    public static void logout(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();

        MultipartRequest request = new MultipartRequest(oldApiBase() + "Basic/logout", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Goes through dispatchRequest, so fetching a new captcha can be held behind a salt renewal.
     */
    public static void reloadCaptcha(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "Login/reloadCaptcha", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getSurveyCount(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "inbox/surveyCount", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    public static void getUnreadCount(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "inbox/unreadCount", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Like getSurveyCount and getUnreadCount, this sends only the fields the constructor adds.
     */
    public static void getIndexBanners(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map headers = new HashMap();
        MultipartRequest request = new MultipartRequest(oldApiBase() + "basic/indexBanners", listener, errorListener, null, null, headers);
        request.setRetryPolicy(retryPolicy);
        dispatchRequest(request);
    }

    /**
     * Updates only the in-memory salt used by later signing; writing to preferences is left to the
     * callers, as handleResponse does. Returns its argument unchanged.
     */
    static String setSalt(String saltValue) {
        salt = saltValue;
        return saltValue;
    }

    /**
     * With no stored expiry, or one that cannot be parsed, the request is queued at once.
     * Otherwise, when UiHelper.isBefore reports the adjusted expiry earlier than now, it is queued
     * as is; in the other case it goes to renewSalt, which queues it only after a successful
     * renewal response.
     */
    public static void dispatchRequest(MultipartRequest request) {
        try {
            String saltValidBefore = SharePrefHelper.getSaltValidBefore(NissanApp.getInstance().getApplicationContext());
            if(saltValidBefore != null && !"".equals(saltValidBefore)) {
                // Compare the salt's expiry, five minutes early, with the current time in Taipei
                Date d = timestampFormat.parse(saltValidBefore.split("[+]")[0]);
                // 5 × 60 × 1000 = 300000 ms, so an expiry read as 10:00:00 becomes 09:55:00 before
                // the comparison.
                d = new Date(d.getTime() - 5 * 60 * 1000);

                d = UiHelper.convertTimeZone(UiHelper.formatDateTime(d), "Asia/Taipei");
                Date now = UiHelper.convertTimeZone(UiHelper.formatDateTime(new Date()), "Asia/Taipei");
                if(UiHelper.isBefore(d, now)) {
                    requestQueue.add(request);
                } else {
                    WebController.renewSalt(request, null, null);
                }
            } else {
                requestQueue.add(request);
            }
        } catch (ParseException e) {
            // An unreadable expiry does not block the call: the error is printed and the request
            // is queued without renewal.
            e.printStackTrace();
            requestQueue.add(request);
        } catch (Exception e) {
            // Any other exception is only printed; the request is then never queued and its
            // listeners are not called.
            e.printStackTrace();
        }

    }

}
