package com.zenvirix.icem.sdk.vo;

import java.math.BigDecimal;

/**
 * One line of a buy or cart action: item id, unit price and quantity.
 */
public class ShopDetailVO {

    private final String itemID;

    private final BigDecimal unitPrice;

    private final Integer quantity;

    public ShopDetailVO(String itemID, BigDecimal unitPrice, Integer quantity) {
        this.itemID = itemID;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
    }

    public String getItemID() {
        return itemID;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
