package com.zenvirix.icem.sdk.agent;

import android.content.Context;

import com.zenvirix.icem.sdk.common.PixelType;
import com.zenvirix.icem.sdk.common.RetLog;
import com.zenvirix.icem.sdk.common.RetLogType;
import com.zenvirix.icem.sdk.service.RetAgentService;
import com.zenvirix.icem.sdk.type.NetworkType;
import com.zenvirix.icem.sdk.vo.PixelParamVO;
import com.zenvirix.icem.sdk.vo.RecommendResultVO;
import com.zenvirix.icem.sdk.vo.ResRecommendUserVO;
import com.zenvirix.icem.sdk.vo.ResTagInfoVO;
import com.zenvirix.icem.sdk.vo.RetLogParamVO;
import com.zenvirix.icem.sdk.vo.ShopDetailVO;
import com.zenvirix.icem.sdk.vo.SyncIdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static entry points. Every send or query first asks the service for the network state and
 * quietly skips the request when offline.
 */
public class RetChatAgent {

    /**
     * deprecated: use pixelClick with param PixelParamVO
     * Pixel Click
     *
     * @param context app context
     * @param token   token
     */
    @Deprecated
    public static void pixelClick(Context context, String token) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-click");
            // Only the pixel name is set, so every other field of the VO keeps its default.
            PixelParamVO paramVO = new PixelParamVO();
            paramVO.setPixelName(token);
            agentService.sendPixel(context, paramVO, PixelType.CLICK);
        }
    }

    /**
     * deprecated: use pixelConvert with param PixelParamVO
     * Pixel Convert
     *
     * @param context app context
     * @param token   token
     */
    @Deprecated
    public static void pixelConvert(Context context, String token) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-convert");
            PixelParamVO paramVO = new PixelParamVO();
            paramVO.setPixelName(token);
            agentService.sendPixel(context, paramVO, PixelType.CONVERSION);
        }
    }

    /**
     * deprecated: use pixelTrack with param PixelParamVO
     * Pixel Track
     *
     * @param context app context
     * @param token   token
     */
    @Deprecated
    public static void pixelTrack(Context context, String token) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-track");
            PixelParamVO paramVO = new PixelParamVO();
            paramVO.setPixelName(token);
            agentService.sendPixel(context, paramVO, PixelType.TRACK);
        }
    }

    /**
     * Pixel Click
     *
     * @param context app context
     * @param paramVO pixel PixelParamVO
     */
    public static void pixelClick(Context context, PixelParamVO paramVO) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-track");
            agentService.sendPixel(context, paramVO, PixelType.CLICK);
        }
    }

    /**
     * Pixel Convert
     *
     * @param context app context
     * @param paramVO pixel PixelParamVO
     */
    public static void pixelConvert(Context context, PixelParamVO paramVO) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-track");
            agentService.sendPixel(context, paramVO, PixelType.CONVERSION);
        }
    }

    /**
     * Pixel Track
     *
     * @param context app context
     * @param paramVO pixel PixelParamVO
     */
    public static void pixelTrack(Context context, PixelParamVO paramVO) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "pixel-track");
            agentService.sendPixel(context, paramVO, PixelType.TRACK);
        }
    }

    /**
     * Log buyAction
     *
     * @param context    app context
     * @param param      常规参数
     * @param shopDetail 商品详情
     */
    public static String buyAction(Context context, RetLogParamVO param, List<ShopDetailVO> shopDetail) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "buy action");
            agentService.sendShopAction(param, RetLogType.BUY, shopDetail);
        }
        // Returns an empty string whether or not anything was sent, so callers cannot tell a
        // skipped log from a sent one.
        return "";
    }

    /**
     * Log cartAction
     *
     * @param context    app context
     * @param param      常规参数
     * @param shopDetail 商品详情
     */
    public static String cartAction(Context context, RetLogParamVO param, List<ShopDetailVO> shopDetail) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "cart action");
            agentService.sendShopAction(param, RetLogType.CART, shopDetail);
        }
        return "";
    }

    /**
     * Only a null network or NetworkType.NONE counts as offline. Any other string counts as
     * online, even one no NetworkType names.
     */
    private static boolean checkNetwork(RetAgentService agentService) {
        String network = agentService.getNetwork();
        return network != null && !NetworkType.NONE.getType().equals(network);
    }

    /**
     * No network check here, so this can be called offline.
     */
    public static String getRetUid(Context context) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        return agentService.getDeviceIdOrRetuid();
    }

    /**
     * getTagInfo
     *
     * @param context app context
     * @return ResTagInfoVO
     */
    public static ResTagInfoVO getTagInfo(Context context) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        return agentService.getTagInfos();
    }

    /**
     * 标签推荐
     *
     * @param context app context
     * @param list    tagIds
     * @return Map<String, RecommendResultVO>, or null without network
     */
    public static Map<String, RecommendResultVO> recommendQuery(Context context, List<String> list) {
        // Stays null when offline, so callers must handle null and not just an empty map.
        Map<String, RecommendResultVO> result = null;
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "recommend-query");
            result = agentService.queryRecommend(list);
        }
        return result;
    }

    /**
     * recommend-query-by-user
     *
     * @param context  app context
     * @param userId   userId
     * @param userType userType
     * @return ResRecommendUserVO
     */
    public static List<ResRecommendUserVO> recommendQueryByUser(Context context, String userId, String userType) {
        // Starts as an empty list, so offline callers get an empty list. When online, the
        // service's result replaces it as returned.
        List<ResRecommendUserVO> result = new ArrayList<>();
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "recommend-query-by-user");
            result = agentService.queryRecommendByUser(userId, userType);
        }
        return result;
    }

    /**
     * Log retClk
     *
     * @param context        app context
     * @param param          常规参数
     * @param temporaryLogId 更新参数
     */
    public static String retClk(Context context, RetLogParamVO param, Long temporaryLogId) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "retClk");
            agentService.sendRetLog(param, RetLogType.RETCLK, temporaryLogId);
        }
        return "";
    }

    /**
     * Log retImpr
     *
     * @param context        app context
     * @param param          常规参数
     * @param temporaryLogId 更新参数
     */
    public static String retImpr(Context context, RetLogParamVO param, Long temporaryLogId) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "retImpr");
            agentService.sendRetLog(param, RetLogType.RETIMPR, temporaryLogId);
        }
        return "";
    }

    /**
     * Log retTrack
     *
     * @param context app context
     * @param param   常规参数
     */
    public static String retTrack(Context context, RetLogParamVO param) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "retTrack");
            // Track logs never carry a temporary log id.
            agentService.sendRetLog(param, RetLogType.TRACK, null);
        }
        return "";
    }

    /**
     * Log siteClk
     *
     * @param context app context
     * @param param   常规参数
     * @param domId   点击的doc元素
     */
    public static String siteClk(Context context, RetLogParamVO param, String domId) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "siteClk");
            agentService.sendSiteClk(param, RetLogType.SITECLK, domId);
        }
        return "";
    }

    /**
     * Log siteClkImpr
     *
     * @param context app context
     * @param param   常规参数
     * @param domId   点击的doc元素
     */
    public static String siteClkImpr(Context context, RetLogParamVO param, String domId) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "siteClkImpr");
            agentService.sendSiteClk(param, RetLogType.SITECLKIMPR, domId);
        }
        return "";
    }

    /**
     * Sync id如果需要的话
     *
     * @param context app context
     * @param type    SyncIdType枚举类型
     * @param value   要同步的id值
     */
    public static String syncId(Context context, SyncIdType type, String value) {
        RetAgentService agentService = RetAgentService.getInstance(context);
        if (checkNetwork(agentService)) {
            RetLog.debug("RetChatAgent", "sync id");
            agentService.ckSyncIfNotDone(type, value);
        }
        // Returns "OK" even when offline and nothing was synced.
        return "OK";
    }
}
