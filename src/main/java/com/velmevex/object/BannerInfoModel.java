/*
 * Carries a list of banners together with a lastModified string, mapped by Gson from keys of the
 * same names. Both fields stay null when their key is absent from the JSON.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerInfoModel implements Serializable {
	
	private static final long serialVersionUID = 8896460608643857170L;
	@SerializedName("banners")
	private List<BannerModel> banners;
	@SerializedName("lastModified")
	private String lastModified;

	public List<BannerModel> getBanners() {
		return banners;
	}

	public String getLastModified() {
		return lastModified;
	}
	
	public void setBanners(List<BannerModel> banners) {
		this.banners =banners;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
}
