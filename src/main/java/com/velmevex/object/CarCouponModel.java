/*
 * Wraps the coupons for one plate number, together with a status string and a list of categorized
 * groups, all filled by Gson. Two values are derived from the coupon list. getCouponSize adds up
 * the quantity of every coupon, and getExpiringCoupon picks the coupon whose expiry date comes
 * first. Expiry strings are parsed with one static yyyy-MM-dd formatter that all instances share.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CarCouponModel implements Serializable {
	private static final long serialVersionUID = -4248333672150612047L;
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);
	@SerializedName("plateNo")
	private String plateNo;
	@SerializedName("coupons")
	private List<CouponModel> coupons = null;
	@SerializedName("status")
	private String status;
	@SerializedName("categorized")
	private List<CategorizedModel> categorized = null;

	public List<CategorizedModel> getCategorized() {
		return categorized;
	}

	/**
	 * For two coupons with quantities 2 and 3 the result is 5, and a null or empty list gives 0.
	 */
	public int getCouponSize() {
		int couponSize = 0;
		if (coupons != null) {
			for (CouponModel coupon : coupons) {
				couponSize += coupon.getQty();
			}
		}

		return couponSize;
	}

	public List<CouponModel> getCoupons() {
		return coupons;
	}

	/**
	 * Scans in list order and replaces the held coupon only when a date is strictly earlier, so of
	 * two equal dates the first one stays. The first coupon is taken without its date being
	 * parsed.
	 */
	public CouponModel getExpiringCoupon() {
		CouponModel couponExpired = null;
		if (coupons != null) {
			for (CouponModel model : coupons) {
				try {
					// Both sides add one day (ms) to the parsed expiry date
					if (couponExpired == null ||
							sdf.parse(couponExpired.getExpiredAfter()).getTime() + 86400000L >
									sdf.parse(model.getExpiredAfter()).getTime() + 86400000L) {
						couponExpired = model;
					} else {
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return couponExpired;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public String getStatus() {
		return status;
	}

	public void setCategorized(List<CategorizedModel> categorized) {
		this.categorized = categorized;
	}

	public void setCoupons(List<CouponModel> coupons) {
		this.coupons = coupons;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
