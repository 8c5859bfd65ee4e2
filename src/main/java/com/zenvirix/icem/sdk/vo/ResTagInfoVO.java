/*
 * Collects one site's tag configuration in a Gson-serializable shape: several TagStatus settings,
 * DOM maps and sets, extra parameters, pixels, external tags and a URL fetch map. The static
 * helpers toResTagExternal and toResTagPixel convert VO lists element by element into response
 * types. setFetchCookieList converts TagUserDefineCookie values into the private FetchCookieType
 * enum on the way in, so the stored map has a different value type than the setter accepts.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagStatus;
import com.zenvirix.icem.sdk.common.tag.TagUrlFetchType;
import com.zenvirix.icem.sdk.common.tag.TagUserDefineCookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResTagInfoVO {

	@Expose
	TagStatus depthScroll;

	@Expose
	Map<String, String> domClickList;

	@Expose
	Set<String> domRecList;
	@Expose
	List<String> extParam;
	@Expose
	Map<String, FetchCookieType> fetchCookieList;
	@Expose
	List<ResTagPixel> resTagPixelList;

	@Expose
	Long siteId;
	@Expose
	TagStatus tagClickStatus;
	@Expose
	List<ResTagExternal> tagExternalList;
	@Expose
	Long tagRecId;
	@Expose
	TagStatus tagRecommendStatus;

	@Expose
	TagStatus tagTrackStatus;
	/**
	 * Declared as a HashMap with Object values, so each value's JSON form depends on its runtime
	 * type.
	 */
	@Expose
	HashMap<TagUrlFetchType, Object> urlFetchMap;

	private static enum FetchCookieType {
		@SerializedName("unknowId")
		unknowId("unknowId"),
		@SerializedName("siteMember")
		siteMember("siteMember"),
		@SerializedName("googleId")
		googleId("googleId");

		private final String value;

		private FetchCookieType(String value) {
			this.value = value;
		}

		/**
		 * Builds a new HashMap with the same keys, with each value mapped through convertType. The
		 * input must be non-null, and an empty input gives an empty map.
		 */
		public static Map<String, FetchCookieType> convert2FrontendType(
				Map<String, TagUserDefineCookie> map) {
			Map<String, FetchCookieType> resMap = new HashMap<String, ResTagInfoVO.FetchCookieType>();
			for (String key : map.keySet()) {
				resMap.put(key, convertType(map.get(key)));
			}
			return resMap;
		}

		/**
		 * MEMBER_ID maps to siteMember and GOOGLE_ID to googleId. Every other constant, and null,
		 * falls through to unknowId; identity comparison is enough because enum constants are
		 * singletons.
		 */
		private static FetchCookieType convertType(
				TagUserDefineCookie tagUserDefineCookie) {
			if (tagUserDefineCookie == TagUserDefineCookie.MEMBER_ID) {
				return FetchCookieType.siteMember;
			} else if (tagUserDefineCookie == TagUserDefineCookie.GOOGLE_ID) {
				return FetchCookieType.googleId;
			}
			return FetchCookieType.unknowId;
		}

		public String value() {
			return value;
		}
	}

	/**
	 * Requires a non-null list and returns a new list in the same order, with each element built
	 * by ResTagExternal.toRes.
	 */
	public static List<ResTagExternal> toResTagExternal(
			List<TagExternalVO> tagExternalVOList) {

		List<ResTagExternal> tagExternalList = new ArrayList<ResTagExternal>();
		for (TagExternalVO tagExternalVO : tagExternalVOList) {
			tagExternalList.add(ResTagExternal.toRes(tagExternalVO));
		}

		return tagExternalList;
	}

	/**
	 * Same pattern as toResTagExternal, with each element built by ResTagPixel.toRes.
	 */
	public static List<ResTagPixel> toResTagPixel(
			final List<TagPixelVO> tagPixelVOList) {

		List<ResTagPixel> tagPixelList = new ArrayList<ResTagPixel>();
		for (TagPixelVO tagPixelVO : tagPixelVOList) {
			tagPixelList.add(ResTagPixel.toRes(tagPixelVO));
		}

		return tagPixelList;
	}

	public TagStatus getDepthScroll() {
		return depthScroll;
	}

	public Map<String, String> getDomClickList() {
		return domClickList;
	}

	public Set<String> getDomRecList() {
		return this.domRecList;
	}

	public List<String> getExtParam() {
		return extParam;
	}

	public Map<String, FetchCookieType> getFetchCookieList() {
		return fetchCookieList;
	}

	public List<ResTagPixel> getResTagPixelList() {
		return resTagPixelList;
	}

	public Long getSiteId() {
		return siteId;
	}

	public TagStatus getTagClickStatus() {
		return tagClickStatus;
	}

	public List<ResTagExternal> getTagExternalList() {
		return tagExternalList;
	}

	public Long getTagRecId() {
		return tagRecId;
	}

	public TagStatus getTagRecommendStatus() {
		return tagRecommendStatus;
	}

	public TagStatus getTagTrackStatus() {
		return tagTrackStatus;
	}

	public HashMap<TagUrlFetchType, Object> getUrlFetchMap() {
		return urlFetchMap;
	}

	public void setDepthScroll(TagStatus depthScroll) {
		this.depthScroll = depthScroll;
	}

	public void setDomClickList(Map<String, String> domClickList) {
		this.domClickList = domClickList;
	}

	public void setDomRecList(Set<String> domRecList) {
		this.domRecList = domRecList;
	}

	public void setExtParam(List<String> extParam) {
		this.extParam = extParam;
	}

	/**
	 * Unlike the other setters, this one converts. {"uid": MEMBER_ID} is stored as {"uid":
	 * siteMember}. The map must be non-null because the conversion iterates it.
	 */
	public void setFetchCookieList(Map<String, TagUserDefineCookie> fetchCookieMap) {
		this.fetchCookieList = FetchCookieType.convert2FrontendType(fetchCookieMap);
	}

	public void setResTagPixelList(List<ResTagPixel> resTagPixelList) {
		this.resTagPixelList = resTagPixelList;
	}

	public void setSiteId(Long siteId) {
		this.siteId = siteId;
	}

	public void setTagClickStatus(TagStatus tagClickStatus) {
		this.tagClickStatus = tagClickStatus;
	}

	public void setTagExternalList(List<ResTagExternal> tagExternalList) {
		this.tagExternalList = tagExternalList;
	}

	public void setTagRecId(Long tagRecId) {
		this.tagRecId = tagRecId;
	}

	public void setTagRecommendStatus(TagStatus tagRecommendStatus) {
		this.tagRecommendStatus = tagRecommendStatus;
	}

	public void setTagTrackStatus(TagStatus tagTrackStatus) {
		this.tagTrackStatus = tagTrackStatus;
	}

	public void setUrlFetchMap(HashMap<TagUrlFetchType, Object> urlFetchMap) {
		this.urlFetchMap = urlFetchMap;
	}

}
