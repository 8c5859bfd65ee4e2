/*
 * Holds string key/value parameters in a lazily created map and renders them as a URL query
 * fragment or as URL-encoded JSON. putString creates the map on first use, and filterByExt drops
 * keys that are not in an allowed list. toParam and toEncodeJsonString both return "" while
 * nothing has been put.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.RetLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenvirix.icem.sdk.jsonserialize.JsonBundleSerializer;
import com.zenvirix.icem.sdk.serialize.BundleSerializer;

public class RetBundle {

	private static final String DELIMITER = "&";

	private static final String EQUAL = "=";

	private Map<String, String> paramExt;

	public String toParam() {
		return toParam(DELIMITER);
	}

	/**
	 * The output starts with the delimiter and ends each pair with it, so k1=v1 and k2=v2 give
	 * "&k1=v1&k2=v2&", with pairs in HashMap iteration order. Keys and values are UTF-8
	 * URL-encoded ("a b" becomes "a+b"), and a map emptied by filterByExt yields just "&".
	 */
	private String toParam(final String delimiter) {
		if (paramExt == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(delimiter);
		for (Map.Entry<String, String> entry : paramExt.entrySet()) {
			try {
				sb.append(
						URLEncoder.encode(entry.getKey(), "UTF-8") + EQUAL + URLEncoder.encode(entry.getValue(), "UTF-8"))
						.append(delimiter);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	public static void main(String[] args) {
		RetBundle bundle = new RetBundle();
		bundle.putString("k1", "v1");
		bundle.putString("k2", "v2");

		System.out.println(bundle.toParam());
	}

	/**
	 * Delegates to JsonBundleSerializer and returns "" when the map is null or serialization
	 * throws IOException.
	 */
	private String toJsonString() {
		if (paramExt != null) {
			BundleSerializer serializer = new JsonBundleSerializer();
			try {
				return serializer.serialize(paramExt);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * Keeps only the keys listed in extList, and a null or empty list means no filtering at all.
	 * Keys are collected first and removed in a second loop, because removing from a HashMap while
	 * iterating its keySet throws ConcurrentModificationException.
	 */
	public void filterByExt(List<String> extList) {
		if (extList == null || extList.size() == 0 || paramExt == null) {
			return;
		}

		List<String> delKeyList = new ArrayList<String>();
		for (String key : paramExt.keySet()) {
			if (!extList.contains(key)) {
				RetLog.debug("RetChatAgent", "Filter bundle key by exts. key: " + key);
				delKeyList.add(key);
			}
		}

		for (String delKey : delKeyList) {
			paramExt.remove(delKey);
		}
	}

	public String getString(final String key) {
		if (paramExt == null || key == null) {
			return null;
		}

		return paramExt.get(key);
	}

	/**
	 * A null or empty key is ignored without error. A null value is stored as "" so that the URL
	 * encoding in toParam never receives null.
	 */
	public void putString(final String key, final String value) {
		if (key == null || key.length() == 0) {
			return;
		}
		if (paramExt == null) {
			paramExt = new HashMap<String, String>();
		}
		if (value == null) {
			paramExt.put(key, "");
		} else {
			paramExt.put(key, value);
		}
	}

	/**
	 * The JSON text is URL-encoded as a whole. If the serializer produced {"k":"v"}, the result
	 * would be %7B%22k%22%3A%22v%22%7D.
	 */
	public String toEncodeJsonString() {
		if (paramExt != null) {
			try {
				return URLEncoder.encode(toJsonString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return "";
	}
}
