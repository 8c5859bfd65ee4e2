/*
 * Collects device, network, location and session data for an Android app and sends it as tracking,
 * recommendation and pixel requests to a server domain read from manifest meta-data. One shared
 * instance, created through getInstance, reads its configuration in the constructor, keeps the
 * site's tag settings in a static map for an hour, and keeps a session id that is replaced after
 * half an hour. Most senders first fetch tag settings through getTagInfos, fill a data object with
 * setBasicData, filter the caller's bundle against the allowed ext parameters, and then issue an
 * HTTP GET through HttpAsyncClient. The device id is synced once in the constructor, and on
 * Android Q and later the advertising id is synced from a background thread. Other id types are
 * synced on demand and remembered in syncMap.
 */
package com.zenvirix.icem.sdk.service;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.zenvirix.icem.sdk.common.MD5Generator;
import com.zenvirix.icem.sdk.common.PixelType;
import com.zenvirix.icem.sdk.common.RetLocation;
import com.zenvirix.icem.sdk.common.RetLog;
import com.zenvirix.icem.sdk.common.RetLogType;
import com.zenvirix.icem.sdk.common.SDKMetaData;
import com.zenvirix.icem.sdk.common.Utils;
import com.zenvirix.icem.sdk.common.tag.TagStatus;
import com.zenvirix.icem.sdk.data.BasicData;
import com.zenvirix.icem.sdk.data.RecommendByUserData;
import com.zenvirix.icem.sdk.data.RecommendData;
import com.zenvirix.icem.sdk.data.RetLogData;
import com.zenvirix.icem.sdk.data.ShopData;
import com.zenvirix.icem.sdk.data.SiteClkData;
import com.zenvirix.icem.sdk.http.HttpAsyncClient;
import com.zenvirix.icem.sdk.type.NetworkType;
import com.zenvirix.icem.sdk.type.PermissionType;
import com.zenvirix.icem.sdk.vo.CacheSessionVO;
import com.zenvirix.icem.sdk.vo.CacheTagInfoVO;
import com.zenvirix.icem.sdk.vo.PixelParamVO;
import com.zenvirix.icem.sdk.vo.RecommendResultVO;
import com.zenvirix.icem.sdk.vo.ResRecommendUserVO;
import com.zenvirix.icem.sdk.vo.ResTagInfoVO;
import com.zenvirix.icem.sdk.vo.ResTagPixel;
import com.zenvirix.icem.sdk.vo.RetBundle;
import com.zenvirix.icem.sdk.vo.RetLogParamVO;
import com.zenvirix.icem.sdk.vo.ShopDetailVO;
import com.zenvirix.icem.sdk.vo.SyncIdType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.fasterxml.jackson.databind.json.JsonMapper;

import com.google.common.base.Joiner;

public class RetAgentService {
	/**
	 * Name of the private file in the app's files directory that holds the fallback uid, or the
	 * hashed device id written by ckSyncDeviceIfNotDone.
	 */
	private static final String FILE_NAME_RETUID = "_retUid";
	/**
	 * Sentinel returned by getDeviceId when no id could be read; callers compare against it with
	 * equals to decide whether to fall back to the stored uid.
	 */
	private static String DEFAULT_DEVICE_ID = "No-deviceId";
	/**
	 * Holds this sentinel until FetchAdId stores a real advertising id; ckSyncAdIdIfNotDone skips
	 * the sync while the sentinel is still set.
	 */
	private static String DEFAULT_AD_ID = "No-adId";
	private static RetAgentService instance = null;
	/**
	 * Keyed by retSiteId; each entry pairs the fetched tag settings with their fetch time, which
	 * getTagInfos compares against TTL_TAG_INFO.
	 */
	private static ConcurrentHashMap<String, CacheTagInfoVO> tagInfoMap;
	/**
	 * 60*60*1000 = 3,600,000 ms; a cached entry older than this is fetched again.
	 */
	private static Long TTL_TAG_INFO = 60*60*1000L;//1 hour
	/**
	 * 30*60*1000 = 1,800,000 ms, measured from the session's create time in getSessionId.
	 */
	private static Long TTL_SESSION = 30*60*1000L;//0.5 hour
	private final Context context;
	private final String retCert;
	private final String retSiteId;
	private final String retAppName;
	private final String retUrlDomain;
	/**
	 * Only asked for a fix when location is enabled and fine-location permission is granted; the
	 * result arrives later through locationResult.
	 */
	RetLocation myLocation = new RetLocation();
	private final Boolean isEnableLocation;
	private Boolean isDoneCkSyncDevice = Boolean.FALSE;
	/**
	 * Last id synced for each SyncIdType; queryRecommend and sendPixel also read the
	 * SITE_MEMBER_MOBILE entry to add a siteMember parameter.
	 */
	private final Map<SyncIdType, String> syncMap = new HashMap<SyncIdType, String>();
	private String adId = DEFAULT_AD_ID;
	private Boolean isDoneCkSyncAdId = Boolean.FALSE;
	/**
	 * Null until the first getSessionId call.
	 */
	private CacheSessionVO sessionInfo;
	
	/**
	 * Creates the instance under the class lock, so concurrent first calls build only one; the
	 * context from the first call is kept and later contexts are ignored. The map is created here,
	 * before getTagInfos can ever run, because the constructor is private and only reached through
	 * this method.
	 */
	public static RetAgentService getInstance(Context context) {
		synchronized (RetAgentService.class) {
			if (RetAgentService.instance == null) {
				RetAgentService.instance = new RetAgentService(context);
			}
			if (tagInfoMap == null) {
				tagInfoMap = new ConcurrentHashMap<String, CacheTagInfoVO>();
			}
			return RetAgentService.instance;
		}
	}
	/**
	 * Meta-data must be read before ckSyncDeviceIfNotDone runs, because doCookieSync builds its
	 * URL from retUrlDomain, retCert and retSiteId.
	 */
	private RetAgentService(Context context) {
		this.context = context;
		// A system property, when set, overrides the manifest domain; otherwise the manifest value
		// is used.
		this.retUrlDomain = System.getProperty("nissancar.sdkDomain", getMetaData(context, "RET_URL_DOMAIN"));
		this.retCert = getMetaData(context, "RET_CERT");
		this.retSiteId = getMetaData(context, "RET_SITE_ID");
		this.retAppName = getMetaData(context, "RET_APP_NAME");
		
		String enableLocation = getMetaData(context, "RET_ENABLE_LOCATION");
		// Only the exact string ENABLE turns location on; a missing value or "enable" leaves it
		// off.
		if (enableLocation!=null && enableLocation.equals("ENABLE")) {
			this.isEnableLocation = Boolean.TRUE;
		}
		else {
			this.isEnableLocation = Boolean.FALSE;
		}
		
		// Without fine-location permission no fix is requested, and getLocation returns only
		// coordinates stored by an earlier run, or null.
		if (this.isEnableLocation && canAccessLocation()) {
			myLocation.getLocation(context.getApplicationContext(), locationResult);	
		}

		// The device-id sync happens here, once per instance.
		ckSyncDeviceIfNotDone();
		
		// Below Android Q the advertising id is never fetched, so adId keeps its sentinel and is
		// never synced.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			fetchAdIdAndCkSync();
		}
		
	}
	
	/**
	 * RET_SITE_ID is read as an int and turned into text, while every other key is read as a
	 * trimmed string. When the package info cannot be found, an error is logged and null is
	 * returned. If RET_SITE_ID is absent, Bundle.getInt yields 0, so the site id becomes "0".
	 */
	private String getMetaData(Context context, String metaName) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null) {
				if("RET_SITE_ID".equals(metaName)){
					return getInteger(ai, metaName).toString();
				}
				return getString(ai, metaName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// if we can't find it in the manifest, just return null
			e.printStackTrace();
		}
		
		RetLog.error("RetChatAgent", "Could not read meta-data: " + metaName + " from AndroidManifest.xml.");
		return null;
	}
	
	/**
	 * Blank or whitespace-only values become null, so callers see one "not set" value.
	 */
	private String getString(ApplicationInfo ai, String key) { 
		String str = ai.metaData.getString(key);
		if (str != null && str.trim().length() > 0) {
			return str.trim();
		}
		return null;
	}
	private Integer getInteger(ApplicationInfo ai, String key) { 
		return ai.metaData.getInt(key);
	}
	/**
	 * Stores the fix as raw long bits because SharedPreferences has no double type; commit writes
	 * synchronously. A null location leaves previously stored coordinates in place.
	 */
	public RetLocation.LocationResult locationResult = new RetLocation.LocationResult() {
		
		@Override
		public void gotLocation(Location location) {
			//Got the location!!
			if(location == null){
				return;
			}
			double longitude = location.getLongitude();
			double latitude = location.getLatitude();
			
			try {
				//Write into shared preference
				SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("location", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = sharedPref.edit();
				prefEditor.putLong("longitude", Double.doubleToRawLongBits(longitude));
				prefEditor.putLong("latitude", Double.doubleToRawLongBits(latitude));
				prefEditor.commit();
			} catch(Exception ex) {
				ex.printStackTrace();
				RetLog.error("RetChatAgent", "write location into shared preference failed");
			}
		}
	};
	
	/**
	 * A missing key reads as 0 bits, which decodes to 0.0; because either coordinate equal to
	 * exactly 0.0 yields null, a point on the equator or the prime meridian is also treated as
	 * absent.
	 */
	private Location getLocation(){
		Double longitude = 0.0;
		Double latitude = 0.0;
		
		// The provider string only labels this Location object.
		Location loc = new Location("dummyprovider");
		
		//Read from location from shared preference
		try{
			SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("location", Context.MODE_PRIVATE);
			longitude = Double.longBitsToDouble(sharedPref.getLong("longitude", 0));
			latitude = Double.longBitsToDouble(sharedPref.getLong("latitude", 0));	
		} catch(Exception ex) {
			return null;
		}
		if (longitude != 0.0 && latitude != 0.0) {
			loc.setLongitude(longitude);
			loc.setLatitude(latitude);
			return loc;
		}
		return null;
	}	
	
	private boolean hasPermission(String permission) {
		return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Returns the URL-encoded operator name, or null when the permission check fails or a
	 * SecurityException is thrown; for example "My Tel" becomes "My+Tel".
	 */
	public String getTelecommunication() {
		String tele = null;
		if (Utils.checkPermission(context, Utils.getPermissionType())) {
			try {
				TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				tele = phoneMgr.getNetworkOperatorName();
			} catch (SecurityException se) {
				tele = null;
				RetLog.debug("RetChatAgent", "getTelecommunication Security Exception");
			}
		} else {
			RetLog.debug("RetChatAgent", "no permission android.permission.READ_PHONE_STATE");
		}
		
		if (tele != null) {
			try {
				tele = URLEncoder.encode(tele, "UTF-8");
			} catch(UnsupportedEncodingException uee){
				uee.printStackTrace();
				RetLog.error("RetChatAgent", "URLEncoder.encode telecommunication failed");
			}
		}
		
		return tele;
	}

	private boolean canAccessLocation() {
		return (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
	}
	
	/**
	 * 
	 * @return device id
	 */
	public String getDeviceId() {
		// Tries the telephony device id first and falls back to ANDROID_ID when that is null or
		// the call throws. A real id is returned as its MD5Generator hash, and without permission
		// the sentinel is returned.
		String deviceId = DEFAULT_DEVICE_ID;
		if (Utils.checkPermission(context, Utils.getPermissionType())) {

			//Get the IMEI, falling back to the Android id
			try {
				TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tManager.getDeviceId();
			} catch (SecurityException se) {
				deviceId = null;
				RetLog.debug("RetChatAgent", "getDeviceId Security Exception");
			}
			if (deviceId == null) {
				deviceId = getAndroidId();
			}
		} else {
			RetLog.debug("RetChatAgent", "no permission android.permission.READ_PHONE_STATE");
		}
		// A null ANDROID_ID also ends on the sentinel, so callers never receive null.
		if (deviceId == null || deviceId.equals(DEFAULT_DEVICE_ID)) {
			return DEFAULT_DEVICE_ID;
		}
		return MD5Generator.getMD5(deviceId);
	}


	public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
	
	/**
	 * 
	 * @return deviceId or something else
	 */
	public String getDeviceIdOrRetuid() {
		// Uses the hashed device id when one exists; otherwise it uses the uid kept in the private
		// file.
		String deviceId = getDeviceId();
		if (deviceId.equals(DEFAULT_DEVICE_ID)) {
			return getRetuidFromStorage();
		}
		return deviceId;
	}

	/**
	 * The first call with no file creates and saves a random UUID, and later calls read it back,
	 * so the same uid is reused across launches until the app's files are removed.
	 */
	private String getRetuidFromStorage() {
		String retuid = null;
		File file = new File(context.getFilesDir(), FILE_NAME_RETUID);
		if (file.exists()) {
			retuid = readRetuid(file);
		} else {
			retuid = generateRetuid();			
		}
		
		return retuid;
	}
	
	private String generateRetuid() {
		String retuid = UUID.randomUUID().toString();
		saveRetuidToStorage(retuid);
		return retuid;
	}
	
	/**
	 * Concatenates all lines without separators; on IOException whatever was read so far is
	 * returned, possibly an empty string.
	 */
	private String readRetuid(File file) {
		StringBuilder text = new StringBuilder();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				text.append(line);
			}
			br.close();
		}
		catch (IOException e)
		{
			// return whatever was read so far
		}
		return text.toString();
	}
	
	/**
	 * Replaces the file's contents. A failed write is only printed, so the next
	 * getRetuidFromStorage may find no file and generate a new UUID.
	 */
	private void saveRetuidToStorage(String retuid) {
		try {
			FileOutputStream fos = context.openFileOutput(FILE_NAME_RETUID, Context.MODE_PRIVATE);
			fos.write(retuid.getBytes());
			fos.close();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 
	 * @return current network mode
	 */
	public String getNetwork() {
		// Starts from NONE, which is returned when the permission is missing, no network is active
		// or a SecurityException occurs.
		String nt = NetworkType.NONE.getType();
		if (Utils.checkPermission(context, PermissionType.ACCESS_NETWORK_STATE)) {
			try {
				ConnectivityManager conn = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				// From Q onward the cellular transport is checked first, so a network reporting
				// both cellular and wifi counts as cellular.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					Network network = conn.getActiveNetwork();
					if (network != null) {
						NetworkCapabilities capabilities = conn.getNetworkCapabilities(network);
						if (capabilities != null) {
							if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
								nt = NetworkType.THREEG.getType();
							} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
								nt = NetworkType.WIFI.getType();
							}
						}
					}
				} else {
					NetworkInfo mobileNetworkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

					if (mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting()) {
						nt = NetworkType.THREEG.getType();
					}

					// Before Q the wifi check runs after the mobile check, so wifi wins when both
					// are connected.
					NetworkInfo wifiNetworkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
						nt = NetworkType.WIFI.getType();
					}
				}
			} catch (SecurityException se) {
				RetLog.debug("RetChatAgent", "getNetwork SecurityException");
			}
		} else {
			RetLog.debug("RetChatAgent", "no permission android.permission.ACCESS_WIFI_STATE");
		}
		return nt;
	}
	
	/**
	 * 
	 * @return If session not exists or timeout, create new session and return; otherwise, return the current session id.
	 */
	private String getSessionId(){
		// A session is replaced when its age since creation exceeds TTL_SESSION; for example one
		// created at 0 ms and read at 1,800,001 ms gets a new UUID. A freshly created session
		// skips updateSessionLife.
		if (this.sessionInfo == null){
			String sessionId = UUID.randomUUID().toString();
			this.sessionInfo = new CacheSessionVO(sessionId,new Date().getTime());
		}else{	
			if ((new Date().getTime() - this.sessionInfo.getCreateTime() > TTL_SESSION)){//timeout
				String sessionId = UUID.randomUUID().toString();
				this.sessionInfo = new CacheSessionVO(sessionId,new Date().getTime());
			}
			
			this.sessionInfo.updateSessionLife();
		}
		
		return this.sessionInfo.getSessionId();
	}
	
	/**
	 * 
	 * @return site agent from admin console
	 */
	public ResTagInfoVO getTagInfos(){
		// Returns cached settings for retSiteId while they are less than TTL_TAG_INFO old;
		// otherwise it fetches them and caches them with the current time. For example, an entry
		// made at 0 ms and read at 3,600,001 ms is refetched. If a fetch fails, null is returned
		// and any stale entry stays in the map, so the next call tries again.
		CacheTagInfoVO tagInfoVO =  tagInfoMap.get(retSiteId);
		
		if (tagInfoVO==null){
			RetLog.debug("RetChatAgent", "CacheTagInfoVO is null");
			ResTagInfoVO resTagInfoVO = this.getTagInfo();
			if(resTagInfoVO == null){
				return null;
			}
			tagInfoVO = new CacheTagInfoVO(resTagInfoVO,new Date().getTime());
			tagInfoMap.put(retSiteId, tagInfoVO);
			return resTagInfoVO;
		}else{
			RetLog.debug("RetChatAgent", "CacheTagInfoVO not null");
			
			if ((new Date().getTime() - tagInfoVO.getCreateTime() > TTL_TAG_INFO)){
				RetLog.debug("RetChatAgent", "create cache greater than 15 minute, "
				+ " get ResTagInfoVo from server");
				ResTagInfoVO resTagInfoVO = this.getTagInfo();
				if(resTagInfoVO == null){
					return null;
				}
				tagInfoVO = new CacheTagInfoVO(resTagInfoVO,new Date().getTime());
				tagInfoMap.put(retSiteId, tagInfoVO);
				return resTagInfoVO;
			}else{
				RetLog.debug("RetChatAgent", "get ResTagInfoVo from cache");
				return tagInfoVO.getResTagInfoVO();
			}
		}
	}
	
	/**
	 * 
	 * @return site agent from admin console
	 */
	public ResTagInfoVO getTagInfo() {
		// Blocks the calling thread on get() until the pool task finishes. The response must be a
		// JSON object whose data field holds ResTagInfoVO JSON; any failure is logged and null is
		// returned.
		HttpAsyncClient client = new HttpAsyncClient();
		ResTagInfoVO tagInfoVO = null;
		String tagInfo = "";
		String url = SDKMetaData.getUrlTagInfo(this.retUrlDomain, this.retSiteId);
		RetLog.info("RetChatAgent, line 582", "tag info usr: " + url);
		try {
			tagInfo = client.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url).get();
			String data = new JSONObject(tagInfo).getString("data");
			
			JsonMapper m = new JsonMapper();
			JsonParser jp = m.createParser(data);
			tagInfoVO = jp.readValueAs(ResTagInfoVO.class);
		} catch (Exception e) {
			RetLog.debug("RetChatAgent.getTagInfo", "exception time: " + System.currentTimeMillis());
			e.printStackTrace();
		}
		return tagInfoVO;
	}
	
	/**
	 * 
	 * @param domIdList dom element name list
	 * @return Map<"dom element's name", RecommendResultVO>
	 */
	public Map<String, RecommendResultVO> queryRecommend(List<String> domIdList) {
		// Returns an empty map when the tag settings or their tagRecId are missing, and blocks on
		// the request like getTagInfo.
		Map<String, RecommendResultVO> map = new HashMap<String, RecommendResultVO>();
		HttpAsyncClient client = new HttpAsyncClient();
		RecommendData data = new RecommendData();
		String recResult = "";
		String tagRecId = null;
		
		ResTagInfoVO tagInfoVO = this.getTagInfos();
		if (tagInfoVO != null) {
			if (tagInfoVO.getTagRecId() == null) {
				RetLog.error("RetChatAgent", "tagInfoVO.getTagRecId() return null");
				return map;
			} else {
				tagRecId = tagInfoVO.getTagRecId().toString();
			}
		} else {
			RetLog.error("RetChatAgent", "getTagInfos() return null");
			return map;
		}
		
		data.setElementList(domIdList);
		data.setTagRecId(tagRecId);
		data.setDeviceId(getDeviceIdOrRetuid());
		data.setRetSiteId(retSiteId);
		
		String param = data.toUrlParam();
		String url = SDKMetaData.getUrlRecommend(retUrlDomain) + param;
		
		// The siteMember value comes from an earlier ckSyncIfNotDone call and is added only when
		// it is non-empty.
		String siteMember = this.syncMap.get(SyncIdType.SITE_MEMBER_MOBILE);
		RetLog.debug("RetChatAgent", "siteMember : " + siteMember);
		if (siteMember!= null && siteMember.length() > 0) {
			url = url + "&siteMember=" + siteMember;	
		}
		
		try {
			// If the request fails, recResult stays an empty string, the JSONArray constructor
			// below throws, and an empty map is returned after the warning.
			recResult = client.execute(url).get();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			RetLog.error("RetChatAgent", "InterruptedException or ExecutionException while querry recommend");
		}
		
		try {
			// Expects an array of objects with domId, recommendId and recResult. The catch sits
			// outside the loop, so a bad element stops parsing but keeps the entries already
			// added.
			JSONArray jsArr = new JSONArray(recResult);
			for ( int i = 0; i < jsArr.length(); i++  ){
				JSONObject obj = jsArr.getJSONObject(i);
				
				String domId = obj.getString("domId");
				RecommendResultVO result = parseRecommendResult(obj);
				
				map.put(domId, result);
			}
		} catch (Exception e) {
			RetLog.warn("RetChatAgent", "Can not parse recommend result: " + recResult);
		}
		return map;
	}
	
	/**
	 * 
	 * @return list of ResRecommendUserVO
	 */
	public List<ResRecommendUserVO> queryRecommendByUser(String uidHeader, String userType) {
		// Sends the caller's user id and type along with the cert, site id and uid, and blocks for
		// the response. The body is parsed as a JSON array of ResRecommendUserVO; on a request or
		// parse failure the empty list is returned.
		HttpAsyncClient client = new HttpAsyncClient();
		RecommendByUserData data = new RecommendByUserData();
		String param = "";
		String recUserResult = "";
		String url = "";
		List<ResRecommendUserVO> resRecUserList = new ArrayList<>();
		
		data.setUserId(uidHeader);
		data.setRetCrt(this.retCert);
		data.setSiteId(this.retSiteId);
		data.setUserType(userType);
		data.setRetUid(this.getDeviceIdOrRetuid());
		
		param = data.toUrlParam();
		url = SDKMetaData.getUrlRecommendByUser(retUrlDomain) + param;
		
		try {
			recUserResult = client.execute(url).get();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			RetLog.error("RetChatAgent", "InterruptedException or ExecutionException while querry recommend-by-user");
		}
		
		JsonMapper m = new JsonMapper();
		JsonParser jp;
		try {
			jp = m.createParser(recUserResult);
			Collection<ResRecommendUserVO> resRecUsers = m.readValue(jp, m.getTypeFactory().constructCollectionType(List.class, ResRecommendUserVO.class));
			resRecUserList = new ArrayList<ResRecommendUserVO>(resRecUsers);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resRecUserList;
	}
	
	public void sendRetLog(RetLogParamVO paramVO, RetLogType retLogType, Long recommendId){
		// Drops the event entirely when tag settings are unavailable.
		ResTagInfoVO tagInfoVO = this.getTagInfos();
		List<String> extParamList = null;
		
		if (tagInfoVO != null) {
			extParamList = tagInfoVO.getExtParam();
		} else {
			RetLog.error("RetChatAgent", "getTagInfos() return null");
			return;
		}
		RetLogData retLogData = new RetLogData(retLogType);

		RetLog.debug("RetChatAgent", "set basic...");
		
		setBasicData(retLogData);

		retLogData.setSiteMember(paramVO.getSiteMember());
		
		RetLog.debug("RetChatAgent", "filter ext...");
		
		// The same bundle object is filtered against the allowed ext names and then attached to
		// the log data.
		this.filterBundleByExts(paramVO.getBundle(), extParamList);
		retLogData.setBundle(paramVO.getBundle());
		RetLog.debug("RetChatAgent", "set vItemId...");
		
		// A non-empty item list takes precedence over the single item id and is joined with
		// commas; for example [a, b] becomes "a,b".
		if ( paramVO.getvItemIdList() != null && paramVO.getvItemIdList().size() > 0 ) {
			retLogData.setvItemId(Joiner.on(',').join(paramVO.getvItemIdList()));	
		} else {
			retLogData.setvItemId(paramVO.getvItemId());
		}
		
		RetLog.debug("RetChatAgent", "set RecommendId...");
				
		// Only positive recommend ids are sent; null or 0 leaves the field unset.
		if ( recommendId != null && recommendId > 0L ) {
			retLogData.setRecommendId(recommendId);
		}
		
		RetLog.debug("RetChatAgent", "get url...");
		
		String url = SDKMetaData.getUrlAction(this.retUrlDomain) + retLogData.toUrlParam();
		RetLog.debug("RetChatAgent", "connect url: " + url);
		// Issued without waiting for the result.
		new HttpAsyncClient().execute(url);
	}
	
	public void sendShopAction(RetLogParamVO paramVO, RetLogType retLogType, List<ShopDetailVO> shopDetailVOList){
		// Basic data is filled before the tag settings are checked, so the device, network,
		// location and operator lookups still run when the send is abandoned.
		ShopData shopData = new ShopData(retLogType);
		setBasicData(shopData);
		shopData.setSiteMember(paramVO.getSiteMember());
		shopData.setShopDetailVOList(shopDetailVOList);
		
		ResTagInfoVO tagInfoVO = this.getTagInfos();
		
		List<String> extList = null;
		if (tagInfoVO != null){
			extList = tagInfoVO.getExtParam();
		}else{
			RetLog.error("RetChatAgent", "getTagInfos() return null");
			return;
		}
		filterBundleByExts(paramVO.getBundle(), extList);
		shopData.setBundle(paramVO.getBundle());
		
		String url = SDKMetaData.getUrlAction(this.retUrlDomain) + shopData.toUrlParam();
		new HttpAsyncClient().execute(url);
	}
	
	public void sendSiteClk(RetLogParamVO paramVO, RetLogType retLogType, String domId){
		// The label comes from domClickList. A domId with no matching key leaves it empty, and an
		// empty label stops the send.
		String label = "";
		ResTagInfoVO tagInfoVO = this.getTagInfos();
		List<String> extParamList = null;	
		if (tagInfoVO != null) {
			if(tagInfoVO.getDomClickList() == null){
				RetLog.warn("RetChatAgent", "tagInfoVO.getDomClickList() return null");
				return;
			}
		} else {
			RetLog.error("RetChatAgent", "getTagInfos() return null");
			return;
		}
		for (String key : tagInfoVO.getDomClickList().keySet()) {
		    if (key.equals(domId)) {
		        label = tagInfoVO.getDomClickList().get(key);
		        break;
		    }
		}
		if (label.length() == 0) {
			return;
		} else {
			extParamList = tagInfoVO.getExtParam();
		}
		SiteClkData siteClkData = new SiteClkData();
		
		setBasicData(siteClkData);	
		siteClkData.setSiteMember(paramVO.getSiteMember());	
		
		siteClkData.setLabel(label);
		siteClkData.setRetType(retLogType);
		
		this.filterBundleByExts(paramVO.getBundle(), extParamList);
		siteClkData.setBundle(paramVO.getBundle());	
		
		// Item ids are attached only for SITECLK events, using the same list-before-single-id rule
		// as sendRetLog.
		if(retLogType == RetLogType.SITECLK){
			if ( paramVO.getvItemIdList() != null && paramVO.getvItemIdList().size() > 0 ) {
				siteClkData.setvItemId(Joiner.on(',').join(paramVO.getvItemIdList()));	
			} else { 
				siteClkData.setvItemId(paramVO.getvItemId());
			}
		}
		
		String url = SDKMetaData.getUrlAction(this.retUrlDomain) + siteClkData.toUrlParam();
		new HttpAsyncClient().execute(url);
	}
	
	/**
	 * sync
	 * 
	 * @param syncIdType SyncIdType.DEVICE is not allowed.
	 * @param id id to send
	 */
	public void ckSyncIfNotDone(SyncIdType syncIdType, String id) {
		// DEVICE is refused because the device and advertising ids are synced internally.
		// Repeating the same value for a type sends nothing, while a new value sends a sync and
		// replaces the remembered one.
		if (syncIdType == SyncIdType.DEVICE) {
			RetLog.error("RetChatAgent", "Sync deviceId is done automatically");
			return;
		}
		String syncedId = this.syncMap.get(syncIdType);
		if (syncedId != null && syncedId.equals(id)) {
			RetLog.debug("RetChatAgent", syncIdType.getName() +  " already sync before, value: " + syncedId);
			return;
		}
		
		doCookieSync(syncIdType, id);
		this.syncMap.put(syncIdType, id);
		RetLog.debug("RetChatAgent", "going to sync " + syncIdType.getName()+": " + id);
	}
	
	/**
	 * Every id type goes to the same sync endpoint, with ckType carrying the type's code. The
	 * query string follows HashMap iteration order rather than insertion order: the first key gets
	 * "?" and each later key gets "&", and every value is URL-encoded.
	 */
	private void doCookieSync(SyncIdType type, String otherId) {
		String url = SDKMetaData.getUrlCkSyncDeviceId(this.retUrlDomain);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("retUid", getDeviceIdOrRetuid());
		params.put("otherId", otherId);
		params.put("ckType", type.getCode().toString());
		params.put("retCrt", this.retCert);
		params.put("a",this.retSiteId);
		
		StringBuilder str = new StringBuilder();
		for (String key : params.keySet()) {
		    if (str.length() > 0) {
		        str.append("&");
		    } else {
		        str.append("?");
		    }
		    str.append(key).append("=");
		    try {
				str.append(URLEncoder.encode(params.get(key), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		url += str.toString();
		
		new HttpAsyncClient().execute(url);
	}
	
	/**
	 * recResult is itself a JSON string holding a flat object, and each field/value pair becomes
	 * an Item in document order; for example {"title":"A","price":"10"} gives (title, A) and
	 * (price, 10). A missing domId or recommendId throws JSONException, which queryRecommend
	 * catches.
	 */
	private RecommendResultVO parseRecommendResult(JSONObject obj) throws JSONException, IOException {
		String domId = obj.getString("domId");		
		Long recommendId = obj.getLong("recommendId");
		String recResultStr = obj.getString("recResult");
		List<RecommendResultVO.Item> items = new ArrayList<RecommendResultVO.Item>();
				
		JsonMapper m = new JsonMapper();
		JsonParser jp = m.createParser(recResultStr);
		
		JsonToken jt = jp.nextToken();
		// The loop stops at the first END_OBJECT, so it relies on the object being flat.
		while(jt != null && jt != JsonToken.END_OBJECT) {
			if (jt == JsonToken.FIELD_NAME) {
				String field = jp.getText();
				jt = jp.nextToken();
				String value = jp.getValueAsString();
				
				RecommendResultVO.Item item = new RecommendResultVO.Item(field, value);
				items.add(item);
				RetLog.debug("PARSE", field + ", " + value);
			}
        	jt = jp.nextToken();
        }
        jp.close();
		RecommendResultVO recResult = new RecommendResultVO(); 
		recResult.setDomId(domId);
		recResult.setRecommendId(recommendId);
		recResult.setRecResult(items);
		return recResult;
	}
	
	/**
	 * Returns the value of the first ret-original attribute on an img tag, up to the next quote;
	 * for example `<img ret-original="/p?app=a&k=1">` gives "/p?app=a&k=1". A null code or no
	 * match gives an empty string.
	 */
	private String extractImageSource(String pixelCode) {
		if (pixelCode == null) {
			return "";
		}
		Pattern pattern = Pattern.compile("(?<=<img ret-original=\")[^\"]*");
		Matcher match = pattern.matcher(pixelCode);
		if(match.find())
			return (match.group());
		else
			return "";
	}
	
	/**
	 * Rebuilds the query, replacing the value of every app= parameter with appName and keeping the
	 * others in order. For example "/p?app=a&k=1" with "demo" becomes "/p?&app=demo&k=1". A URL
	 * without "?" is returned unchanged.
	 */
	private String replaceApp(String url, String appName) {
		int index = url.indexOf("?");
		if (index >= 0) {
			String p = url.substring(index+1);
			String[] ary = p.split("&");
			StringBuilder appendStr = new StringBuilder(128);
			String newParam = "";
			for (String param: ary) {
				if (param.startsWith("app=")) {
					appendStr.append("&app=" + appName);
				} else {
					appendStr.append("&" + param);
				}
			}
			newParam = appendStr.toString();
			url = url.substring(0, index+1) + newParam;
		}
		return url;
	}
	
	public void sendPixel(Context context, PixelParamVO paramVO, PixelType type){
		List<String> extParam = null;
		ResTagInfoVO tagInfoVO = this.getTagInfos();
		
		if (tagInfoVO != null){
			if(tagInfoVO.getResTagPixelList() == null){
				RetLog.error("RetChatAgent", "tagInfoVO.getResTagPixelList() return null"
						+ ", no pixel setting in icem-admin console");
				return;
			}
		}else{
			RetLog.error("RetChatAgent", "getTagInfos() return null");
			return;
		}
		
		ResTagPixel targetTagPixel = null;
		// Picks the first pixel whose name equals the requested one; nothing is sent unless that
		// pixel exists and its status is ON.
		for (ResTagPixel tagPixel : tagInfoVO.getResTagPixelList()){
			if(tagPixel.getName().equals(paramVO.getPixelName())){
				targetTagPixel = tagPixel;
				break;
			}
		}
		
		if (targetTagPixel != null && targetTagPixel.getStatus() == TagStatus.ON){
			String url = null;
			// The pixel type selects which HTML snippet supplies the image URL; an empty result
			// from extractImageSource stops the send.
			if(type == PixelType.TRACK){
				url = targetTagPixel.getHtmlCodeTrack();
			}else if(type == PixelType.CONVERSION){
				url = targetTagPixel.getHtmlCodeConversion();
			}else if(type == PixelType.CLICK){
				url = targetTagPixel.getHtmlCodeClick();
			}
			url = this.extractImageSource(url);
			if(url == null || url.length() == 0){
				return;
			}
			url = replaceApp(url, retAppName);
			url += "&retUid=" + getDeviceIdOrRetuid();
			url += "&sessionId=" + getSessionId();
			// The hashed device id is added as dId only when it is real, in addition to retUid,
			// which may hold that same hash or the stored uid.
			if (!getDeviceId().equals(DEFAULT_DEVICE_ID)) {
				url += "&dId=" + getDeviceId();
			}
			String siteMember = this.syncMap.get(SyncIdType.SITE_MEMBER_MOBILE);
			if (siteMember != null && siteMember.length() > 0) {
				url += "&siteMember=" + siteMember;
			}
			if(paramVO.getItemCodes() != null && paramVO.getItemCodes().size() > 0){
				url += "&vItemId=" + paramVO.getItemCodeStr();	
			}
			
			extParam = tagInfoVO.getExtParam();
			com.zenvirix.icem.sdk.common.tag.PixelType targetPixelType = targetTagPixel.getType();
			// Only ON_SITE pixels have their bundle filtered by ext names; other pixel types send
			// the caller's bundle as given.
			if ( targetPixelType == com.zenvirix.icem.sdk.common.tag.PixelType.ON_SITE ) {
				this.filterBundleByExts(paramVO.getBundle(), extParam);
			}
			url += "&ext=" + paramVO.getBundle().toEncodeJsonString();
			// A fixed value sent as the v parameter on every pixel request.
			String appVersion = "3.0";
			url += "&v=" + appVersion;
			new HttpAsyncClient().execute(url);
		}
	}
	
	private void filterBundleByExts(RetBundle bundle, List<String> extList){
		// Delegates to the bundle's own filterByExt.
		bundle.filterByExt(extList);
	}
	
	/**
	 * Each call reads the device id, network, stored location and operator again and goes through
	 * getSessionId, so every event carries current values and may start a new session.
	 */
	private void setBasicData(BasicData basicData){
		basicData.setDeviceId(this.getDeviceIdOrRetuid());
		basicData.setNetwork(this.getNetwork());
		basicData.setLocation(this.getLocation());
		basicData.setTeleCo(this.getTelecommunication());
		basicData.setRetCert(this.retCert);
		basicData.setRetSiteId(this.retSiteId);
		basicData.setSessionId(this.getSessionId());
		basicData.setRetAppName(this.retAppName);
	}
		
	/**
	 * The flag is set before adId is checked, so this runs at most once per instance even when no
	 * advertising id is available; the advertising id is sent with the DEVICE type.
	 */
	private void ckSyncAdIdIfNotDone() {
		if (!isDoneCkSyncAdId) {
			isDoneCkSyncAdId = true;
			if (!adId.equals(DEFAULT_AD_ID)) {
				doCookieSync(SyncIdType.DEVICE, adId);
			}
		}
	}
	
	/**
	 * When a hashed device id exists, it is synced and written into the uid file, replacing any
	 * random uid saved earlier, so getRetuidFromStorage returns that hash if the device id later
	 * becomes unreadable.
	 */
	private void ckSyncDeviceIfNotDone() {
		if (!isDoneCkSyncDevice) {
			isDoneCkSyncDevice = true;
			if (!getDeviceId().equals(DEFAULT_DEVICE_ID)) {
				doCookieSync(SyncIdType.DEVICE, getDeviceId());
				this.saveRetuidToStorage(getDeviceId());
			}
		}
	}
	
    /**
     * Runs on its own thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and must not
     * run on the main thread. When limit-ad-tracking is on, adId keeps its sentinel, and every
     * failure is logged and swallowed.
     */
    private class FetchAdId implements Runnable {
    	final Boolean doCookieSyncAfterFetch;
        public FetchAdId(Boolean doCookieSyncAfterFetch) {
        	this.doCookieSyncAfterFetch = doCookieSyncAfterFetch;
        }
        
        @Override
        public void run() {
        	try {
       		    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
				if (!adInfo.isLimitAdTrackingEnabled()) {
					adId = adInfo.getId();

					RetLog.debug("RetChatAgent", "id=" + adId);
					
					if(this.doCookieSyncAfterFetch){
						ckSyncAdIdIfNotDone();
					}
				}
				else{
					RetLog.debug("RetChatAgent", "user refuseTracking");
				}
			} catch (IOException e) {
				RetLog.debug("RetChatAgent", "getAdId IO Exception" + e.getMessage(), e);
			} catch (GooglePlayServicesNotAvailableException e) {
				RetLog.debug("RetChatAgent", "getAdId GooglePlayServicesNotAvailable Exception" + e.getMessage(), e);
			} catch (GooglePlayServicesRepairableException e) {
				RetLog.debug("RetChatAgent", "getAdId GooglePlayServicesRepairable Exception" + e.getMessage(), e);
			} catch (Throwable e) {
				RetLog.debug("RetChatAgent", "getAdId Exception" + e.getMessage());
			}
	    }
    }
    
    /**
     * Starts a new thread on each call; it is called only from the constructor, so once per
     * instance.
     */
    private void fetchAdIdAndCkSync() {    	
		Boolean doCookieSyncAfterFetch = Boolean.TRUE;
		Runnable r = new FetchAdId(doCookieSyncAfterFetch);
		Thread t = new Thread(r);
		t.start();
    }
}
