/*
 * Contact record on a versioned base that holds one mobile number as a string, stored unchecked.
 */
package com.solrovex.profile.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class ContactDetails extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	private String mobile1;

	public String getMobile1() {
		return mobile1;
	}

	public void setMobile1(String mobile1) {
		this.mobile1 = mobile1;
	}

}
