package com.zenvirix.icem.sdk.vo;

import android.text.TextUtils;

import java.util.List;

/**
 * What a pixel call sends: the pixel's name, the item codes (sent comma-joined as vItemId) and
 * the extra parameters.
 */
public class PixelParamVO {

    private String pixelName;

    private List<String> itemCodes;

    private RetBundle bundle;

    public String getPixelName() {
        return pixelName;
    }

    public void setPixelName(String pixelName) {
        this.pixelName = pixelName;
    }

    public List<String> getItemCodes() {
        return itemCodes;
    }

    public void setItemCodes(List<String> itemCodes) {
        this.itemCodes = itemCodes;
    }

    public String getItemCodeStr() {
        return itemCodes == null ? "" : TextUtils.join(",", itemCodes);
    }

    /**
     * Never returns null: a VO built with only a pixel name gets an empty bundle.
     */
    public RetBundle getBundle() {
        if (bundle == null) {
            bundle = new RetBundle();
        }
        return bundle;
    }
}
