/*
 * Builds the query string for a purchase or cart event. It reuses the BasicData prefix, then adds
 * the event type, member, extension bundle and a flattened list of line items. The event type is
 * fixed at construction, and it decides whether the item list is sent as shopDetail or as
 * cartDetail.
 */
package com.zenvirix.icem.sdk.data;

import com.zenvirix.icem.sdk.common.RetLogType;
import com.zenvirix.icem.sdk.vo.RetBundle;
import com.zenvirix.icem.sdk.vo.ShopDetailVO;

import java.util.Iterator;
import java.util.List;

public class ShopData extends BasicData {
	private final RetLogType retType;
	private String siteMember;
	private RetBundle bundle;
	/**
	 * Each usable entry is flattened to itemID,unitPrice,quantity in toUrlParam.
	 */
	private List<ShopDetailVO> shopDetailVOList;
	
	public ShopData(RetLogType type) {
		this.retType = type;
	}

	public RetBundle getBundle() {
		return bundle;
	}

	public List<ShopDetailVO> getShopDetailVOList() {
		return shopDetailVOList;
	}

	public String getSiteMember() {
		return siteMember;
	}
	public void setBundle(RetBundle bundle) {
		this.bundle = bundle;
	}
	public void setShopDetailVOList(List<ShopDetailVO> shopDetailVOList) {
		this.shopDetailVOList = shopDetailVOList;
	}
	public void setSiteMember(String siteMember) {
		this.siteMember = siteMember;
	}
	
	/**
	 * The pair order is: the base pairs, retType, siteMember, ext, and then the detail list last.
	 */
	public String toUrlParam() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(toBasicUrlParam());
    	sb.append(combineUrlParam("retType", retType.value()));
    	if (getSiteMember() != null) {
    		sb.append(combineUrlParam("siteMember", getSiteMember()));
    	}
	    if (getBundle() != null) {
	    	sb.append(combineUrlParam("ext", getBundle().toEncodeJsonString()));
		}
	    
	    if (getShopDetailVOList() != null) {
	    	StringBuffer shopDetail = new StringBuffer();
	    	Iterator<ShopDetailVO> it = getShopDetailVOList().iterator();
	    	while(it.hasNext()) {
	    		ShopDetailVO detail = it.next();
	    		// A comma goes before every entry after the first, so the item fields and the
	    		// entry separators share one comma-separated string.
	    		if (shopDetail.length() > 0) {
	    			shopDetail.append(",");
	    		}
	    		// An entry is written only when it has a non-empty itemID and a non-null quantity
	    		// and unit price.
	    		if (detail.getItemID() != null && detail.getItemID().length() > 0 && detail.getQuantity() != null && detail.getUnitPrice() != null) {
	    			// For example, items A (price 100, quantity 2) and B (price 50, quantity 1)
	    			// give "A,100,2,B,50,1".
	    			shopDetail.append(detail.getItemID()+","+detail.getUnitPrice().toString()+","+detail.getQuantity().toString());
	    		}
	    	}
	    	// Only the BUY and CART types emit the list. For any other type, the built string is
	    	// dropped even when the list is non-null.
	    	if (retType == RetLogType.BUY) {
	    		sb.append(combineUrlParam("shopDetail", shopDetail.toString()));
	    	} else if (retType == RetLogType.CART) {
	    		sb.append(combineUrlParam("cartDetail", shopDetail.toString()));
	    	}
	    }
	    
    	return sb.toString();
	}
	
	

}
