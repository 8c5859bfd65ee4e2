/*
 * Enumerates the kinds of id a sync record can carry. Each constant pairs a name string with an
 * integer code, and two linear lookups map a code or a name back to its constant.
 */
package com.zenvirix.icem.sdk.vo;

/**
 * @description: 同步id类型
 */
public enum  SyncIdType {

    /**同步id类型*/
    GOOGLE("GOOGLE", 0),
    FACEBOOK("FACEBOOK", 1),
    WECHAT("WECHAT", 2),
    SITE_MEMBER_PC("SITE_MEMBER_PC", 3),
    SITE_MEMBER_MOBILE("SITE_MEMBER_MOBILE", 4),
    I_CLICK("I_CLICK", 5),
    DEVICE("DEVICE", 6),
    IDFA("IDFA", 7),
    IMEI("IMEI", 8),
    MAC("MAC", 9),
    DSP_MEMBER("DSP_MEMBER", 10),
    OTHER("OTHER", 99),

    ;
    /**
     * 同步id类型的名称
     */
    private final String name;
    /**
     * 同步id类型的对应Code
     */
    private final Integer code;

    private SyncIdType(String inName, Integer inCode) {
        this.name = inName;
        this.code = inCode;
    }

    /**
     * 根据Code获取枚举，找不到时返回null
     */
    public static SyncIdType findByCode(Integer code) {
        // Compares with equals on the boxed Integer, so a null code matches nothing and the method
        // returns null. Codes run 0 to 10 plus 99, so findByCode(99) gives OTHER.
        for (SyncIdType IdType : SyncIdType.values()){
            if(IdType.getCode().equals(code)){
                return IdType;
            }
        }
        return null;
    }
    /**
     * 根据name获取枚举，找不到时返回null
     */
    public static SyncIdType findByName(String name) {
        // Name matching is exact and case-sensitive, so findByName("google") returns null while
        // "GOOGLE" returns GOOGLE.
        for (SyncIdType IdType : SyncIdType.values()){
            if(IdType.getName().equals(name)){
                return IdType;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
