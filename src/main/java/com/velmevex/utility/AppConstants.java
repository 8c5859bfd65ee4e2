package com.velmevex.utility;

import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.SelfModel;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import booking.TimeSlotItem;
import plates.OwnedCarList;

/**
 * App-wide state of the older screens: the member's profile (filled by setSelf and its other
 * names), the one car list, and the scratch arrays the booking and location pages share.
 */
public class AppConstants {

    /** Account id used by reportCarData when none is stored; empty means none. */
    public static final String DEFAULT_ACCOUNT_ID = "";

    /** The member's cars and the selected one. */
    public static OwnedCarList ownedCarList;

    // ---- the member's profile ----
    public static String name;
    public static String email;
    public static String phone;
    public static String gender;
    public static String birthday;
    public static String memberId;
    /** The member hash under the names the web links and the SDK use. */
    public static String siteMember;
    public static String SITE_MEMBER;
    public static String siteMemberId;
    public static List<PreferredLocationIdModel> preferredLocations = new ArrayList<>();
    /** Booking form defaults: the member's own name, e-mail and phone. */
    public static String defaultName;
    public static String defaultEmail;
    public static String defaultPhone;

    // ---- booking and location scratch ----
    public static String[] cityIds;
    public static String[] cityNames;
    public static String[] districtNames;
    public static JSONArray[] districtLocations;
    public static JSONArray[] districtServices;
    public static JSONArray[] districtPreferredLocations;
    public static JSONArray[] districtLocationJsonArrays;
    public static String[] locationIds;
    public static String[] locationNames;
    public static JSONArray currentLocations;
    /** The member's preferred locations, as the location list pages take them. */
    public static List<PreferredLocationIdModel> currentLocation;
    public static List<PreferredLocationIdModel> favoriteLocations;
    public static List<PreferredLocationIdModel> currentUserId;
    public static List<Object> selectedLocations = new ArrayList<>();
    public static String[] advisorCodes;
    public static String[] advisorNames;
    public static String[] mechanicCodes;
    public static String[] mechanicNames;
    public static String[] dateDisplays;
    public static String[] dateIsos;
    public static String[] weekdays;
    public static TimeSlotItem[] timeSlots;

    /** Copies the profile into the fields above; the member hash fills the three member-id names. */
    public static void setSelf(SelfModel self) {
        if (self == null) {
            return;
        }
        name = self.getName();
        email = self.getEmail();
        phone = self.getMobile();
        gender = self.getGender();
        birthday = self.getBirthdate() == null ? null : self.getBirthdate().getDateDisplay();
        memberId = self.getSecurityId();
        siteMember = self.getMemberHash();
        SITE_MEMBER = siteMember;
        siteMemberId = siteMember;
        preferredLocations = self.getPreferredLocationIds() == null
                ? new ArrayList<>() : self.getPreferredLocationIds();
        currentLocation = preferredLocations;
        favoriteLocations = preferredLocations;
        currentUserId = preferredLocations;
        defaultName = name;
        defaultEmail = email;
        defaultPhone = phone;
    }

    public static void setSelfModel(SelfModel self) {
        setSelf(self);
    }

    public static void saveSelf(SelfModel self) {
        setSelf(self);
    }

    public static void updateSelf(SelfModel self) {
        setSelf(self);
    }
}
