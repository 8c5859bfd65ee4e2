/*
 * Wraps the repair orders found for one plate number, as Gson maps them from the orders and
 * plateNo keys.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RepairOrderQueryModel implements Serializable {

    private static final long serialVersionUID = 4016973321328009032L;

    /**
     * Null until it is set or deserialized, and getOrders returns this same list, so changes made
     * through it show in the model.
     */
    @SerializedName("orders")
    private List<OrderModel> orders = null;

    @SerializedName("plateNo")
    private String plateNo;

    public List<OrderModel> getOrders() {

        return orders;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setOrders(List<OrderModel> orders) {
        this.orders = orders;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
