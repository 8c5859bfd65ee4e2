package com.zenvirix.icem.sdk.vo;

/**
 * One item recommended to a user by agent/tagRec/recQuery, with the recommendation's id (the
 * temporaryLogId that retImpr and retClk report back).
 */
public class ResRecommendUserVO {

    private Long recommendId;

    private String itemId;

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
