/*
 * Builds service URLs by appending a fixed relative path to a caller-supplied domain, and names
 * the metadata keys for the domain, site id, certificate, app name and location switch. The domain
 * is joined by plain string concatenation and no path starts with a slash, so the domain has to
 * end with one for the result to be well formed.
 */
package com.zenvirix.icem.sdk.common;

public class SDKMetaData {

    // action path
    public final static String ACTION_PATH = "action/action.img";

    // tag-info path
    public final static String TAG_INFO_PATH = "agent/tagManager/getTagInfo/";

    // recommend path
    public final static String RECOMMEND_PATH = "agent/tagRec/multiQuery";

    // recommend by user path
    public final static String RECOMMEND_BY_USER_PATH = "agent/tagRec/recQuery";

    // tracking path
    public final static String TRACKING_PATH = "tracking/";

    public static final String COOKIE_SYNC_DEVICEID = "cksync/common";

    /**
     * TAG_INFO_PATH ends in a slash, so params becomes the last path segment: domain "X/" and
     * params "42" give "X/agent/tagManager/getTagInfo/42".
     */
    public static String getUrlTagInfo(String domain, String params) {
        return domain + TAG_INFO_PATH + params;
    }

    public static String getUrlCkSyncDeviceId(String domain) {
        return domain + COOKIE_SYNC_DEVICEID;
    }

    public static String getUrlAction(String domain) {
        return domain + ACTION_PATH;
    }

    public static String getUrlRecommend(String domain) {
        return domain + RECOMMEND_PATH;
    }

    public static String getUrlRecommendByUser(String domain) {
        return domain + RECOMMEND_BY_USER_PATH;
    }

    public static String getUrlTracking(String domain) {
        return domain + TRACKING_PATH;
    }

    // Meta data keys
    public final static String RET_URL_DOMAIN = "RET_URL_DOMAIN";
    public final static String RET_SITE_ID = "RET_SITE_ID";
    public final static String RET_CERT = "RET_CERT";
    public final static String RET_APP_NAME = "RET_APP_NAME";
    public final static String RET_ENABLE_LOCATION = "RET_ENABLE_LOCATION";

}
