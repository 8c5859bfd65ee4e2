/*
 * Identifies a kind of user key by a name and a numeric code.
 */
package com.zenvirix.icem.sdk.type;

public enum RecommendUserType {
	
	RETUID("RETUID", 0),MEMBER_ID("MEMBER_ID", 1);
	
	private final String name;
	private final Integer code;
	
	private RecommendUserType(String name, Integer code){
		this.name = name;
		this.code = code;
	}

	/**
	 * Scans the constants linearly and compares codes with equals. findByCode(1) gives MEMBER_ID,
	 * while findByCode(2) or a null code gives null, and findByName behaves the same way.
	 */
	public static RecommendUserType findByCode(final Integer code) {
		for (RecommendUserType type : RecommendUserType.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}
		return null;
	}

	public static RecommendUserType findByName(final String name) {
		for (RecommendUserType type : RecommendUserType.values()) {
			if (type.getName().equals(name)) {
				return type;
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
