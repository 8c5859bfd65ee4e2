/*
 * Holds a member profile as Gson reads it: contact data, birth date, a subscription flag, owned
 * cars, preferred locations and two identifiers. Each accessor reads or writes one field.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfModel implements Serializable {

    private static final long serialVersionUID = -4521225412114763391L;

    /**
     * Birth date is a nested BirthDateModel object, not a string, so the JSON value under this key
     * must be an object.
     */
    @SerializedName("birthdate")
    private BirthDateModel birthdate;

    /**
     * A primitive boolean, so an absent or null edmSubscribed key leaves false.
     */
    @SerializedName("edmSubscribed")
    private boolean edmSubscribed;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    /**
     * memberHash and securityId are kept as opaque strings and are never built or checked here.
     */
    @SerializedName("memberHash")
    private String memberHash;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    /**
     * ownedCars is a single string, not a list, so any splitting is left to callers.
     */
    @SerializedName("ownedCars")
    private String ownedCars;

    /**
     * Null until the key is present, and the getter returns this same list.
     */
    @SerializedName("preferredLocationIds")
    private List<PreferredLocationIdModel> preferredLocationIds = null;

    @SerializedName("securityId")
    private String securityId;

    public BirthDateModel getBirthdate() {
        return birthdate;
    }

    public boolean getEdmSubscribed() {
        return edmSubscribed;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getMemberHash() {
        return memberHash;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOwnedCars() {
        return ownedCars;
    }

    public List<PreferredLocationIdModel> getPreferredLocationIds() {
        return preferredLocationIds;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setBirthdate(BirthDateModel birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Takes a boxed Boolean but stores it into a primitive, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setEdmSubscribed(Boolean edmSubscribed) {
        this.edmSubscribed = edmSubscribed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemberHash(String memberHash) {
        this.memberHash = memberHash;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnedCars(String ownedCars) {
        this.ownedCars = ownedCars;
    }

    public void setPreferredLocationIds(List<PreferredLocationIdModel> preferredLocationIds) {
        this.preferredLocationIds = preferredLocationIds;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }
}
