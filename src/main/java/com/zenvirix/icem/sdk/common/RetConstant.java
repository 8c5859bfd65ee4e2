/*
 * Gathers the string keys used as log parameter names, a few fixed log values, and the keys read
 * back from recommendation responses. Every field is a public static final String, so its value is
 * inlined into the code that uses it, and changing one means rebuilding those callers too.
 */
package com.zenvirix.icem.sdk.common;

public class RetConstant {

    /************************
     *   Log key和value
     ************************/

    public static final String LOG_PARAM_DEVICE_ID = "dId";

    /**
     * A value rather than a key: it is meant to be sent under LOG_PARAM_VERSION, giving the pair
     * v=3.0.
     */
    public static final String LOG_VERSION = "3.0";

    public static final String LOG_PARAM_VERSION = "v";

    /**
     * The LOG_TYPE_* strings equal the values of RetLogType TRACK, RETIMPR, RETCLK, SITECLK, BUY
     * and CART, but none here matches SITECLKIMPR, so keep the two sets in step when either
     * changes.
     */
    public static final String LOG_TYPE_IMPRESSION = "retImpr";

    public static final String LOG_TYPE_RET_CLK = "retClk";

    public static final String LOG_TYPE_SITE_CLK = "siteClk";

    public static final String LOG_TYPE_BUY = "buy";

    public static final String LOG_TYPE_CART = "cart";

    public static final String LOG_TYPE_TRACK = "track";

    public static final String LOG_PARAM_RET_TYPE = "retType";

    public static final String LOG_PARAM_RET_APP_NAME = "app";

    public static final String LOG_PARAM_CURRENT_COORDINATE = "currentCoordinate";

    public static final String LOG_PARAM_SITE_ID = "siteId";

    public static final String LOG_PARAM_RETUID = "retUid";

    public static final String LOG_PARAM_WECHAT_ID = "wechatId";

    public static final String LOG_PARAM_TAG_REC_ID = "tagRecId";

    public static final String LOG_PARAM_V_ITEM_ID = "vItemId";

    public static final String LOG_PARAM_DOM_LIST = "domIdListStr";

    public static final String LOG_PARAM_NETWORK = "net";

    public static final String LOG_PARAM_TELE_CO = "teleco";

    public static final String LOG_PARAM_CLK_LABEL = "clkLabel";

    public static final String LOG_PARAM_SITE_MEMBER = "siteMember";

    public static final String LOG_PARAM_SESSION_ID = "sessionId";

    public static final String LOG_PARAM_RET_CERT = "retCrt";

    public static final String LOG_PARAM_SHOP_DETAIL = "shopDetail";

    public static final String LOG_PARAM_CART_DETAIL = "cartDetail";

    public static final String LOG_PARAM_EXT = "ext";

    /**
     * Short key "t" for the timestamp parameter, kept terse like "v" and "net".
     */
    public static final String LOG_PARAM_TIME_STAMP = "t";

    public static final String LOG_PARAM_LONGITUDE = "longitude";

    public static final String LOG_PARAM_LATITUDE = "latitude";

    public static final String LOG_PARAM_RECOMMEND_NAME = "recommend";

    /**
     * Holds the same string as RES_PARAM_RECOMMEND_REC_ID below, so the request key and the
     * response key read the same on the wire.
     */
    public static final String LOG_PARAM_RECOMMEND_ID = "recommendId";

    /**
     * These two keys carry the userId and userType arguments of the query-by-user recommendation.
     */
    public static final String LOG_PARAM_RECOMMEND_USER_ID = "userId";

    public static final String LOG_PARAM_RECOMMEND_USER_TYPE = "userType";

    /************************
     *   推荐接口返回的参数
     ************************/

    public static final String RES_PARAM_RECOMMEND_DOM_ID = "domId";

    public static final String RES_PARAM_RECOMMEND_REC_RESULT = "recResult";

    public static final String RES_PARAM_RECOMMEND_REC_ID = "recommendId";

}
