/*
 * Base data object for a capability, carrying only an integer capType code that is compared
 * against the constants below, plus the versioning fields inherited from VersionTimestamp.
 */
package com.solrovex.capability.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class Capability extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	public static final int CAP_TYPE_PILOT = 1;
	public static final int CAP_TYPE_TECHNICIAN = 2;
	public static final int CAP_TYPE_MRO = 3;
	public static final int CAP_TYPE_FLIGHT_ATTENDANT = 4;
	public static final int CAP_TYPE_FIXED_BASE_OPERATOR = 5;
	public static final int CAP_TYPE_CHARTER = 6;
	public static final int CAP_TYPE_PARTS_SUPPLIER = 7;
	public static final int CAP_TYPE_TOOLS = 8;
	public static final int CAP_TYPE_CATERER = 9;
	public static final int CAP_TYPE_OPERATOR = 11;
	/**
	 * MySaloonCustomer.findSaloons registers this value, as a string, as the discriminator for
	 * CapabilitySaloonService, so changing it changes which JSON objects become that subtype.
	 */
	public static final int CAP_TYPE_SALOON = 101;

	/**
	 * Null until set. Gson reads it under the name capType, which findSaloons uses as its type
	 * field.
	 */
	private Integer capType;

	public Integer getCapType() {
		return capType;
	}

	public void setCapType(Integer capType) {
		this.capType = capType;
	}

}
