/*
 * Describes one line of repair detail as Gson reads it: money and count values arrive as boxed
 * integers and the rest as text, and each accessor only reads or writes one field.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepairDetailModel implements Serializable {

    private static final long serialVersionUID = 6857728193614447556L;

    /**
     * Amount is stored as the server sends it, and nothing here derives it from price, qty or
     * discount, so changing one field does not update the others.
     */
    @SerializedName("amount")
    private Integer amount;

    @SerializedName("discount")
    private Integer discount;

    @SerializedName("item")
    private String item;

    @SerializedName("itemNo")
    private String itemNo;

    @SerializedName("mechanic")
    private String mechanic;

    /**
     * The numeric fields are Integer, so a missing key leaves null, and unboxing a getter result
     * into int then throws NullPointerException.
     */
    @SerializedName("price")
    private Integer price;

    @SerializedName("qty")
    private Integer qty;

    /**
     * Status and type are free text, and no set of allowed values is checked here.
     */
    @SerializedName("status")
    private String status;

    /**
     * svcCharged is kept as text, not a boolean, so callers compare its string value themselves.
     */
    @SerializedName("svcCharged")
    private String svcCharged;

    @SerializedName("type")
    private String type;

    public Integer getAmount() {
        return amount;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getItem() {
        return item;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getMechanic() {
        return mechanic;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }

    public String getStatus() {
        return status;
    }

    public String getSvcCharged() {
        return svcCharged;
    }

    public String getType() {
        return type;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setMechanic(String mechanic) {
        this.mechanic = mechanic;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvcCharged(String svcCharged) {
        this.svcCharged = svcCharged;
    }

    public void setType(String type) {
        this.type = type;
    }
}
