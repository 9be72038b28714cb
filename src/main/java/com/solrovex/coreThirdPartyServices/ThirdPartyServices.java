/*
 * Pairs a RegisteredUser with a gcmToken string, with versioning inherited from VersionTimestamp.
 * Both fields are nullable and unchecked.
 */
package com.solrovex.coreThirdPartyServices;

import com.solrovex.registration.core.RegisteredUser;
import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class ThirdPartyServices extends VersionTimestamp {

	private static final long serialVersionUID = 1L;

	
	private String gcmToken;
	private RegisteredUser user;

	public String getGcmToken() {
		return gcmToken;
	}

	public void setGcmToken(String gcmToken) {
		this.gcmToken = gcmToken;
	}

	public RegisteredUser getUser() {
		return user;
	}

	public void setUser(RegisteredUser user) {
		this.user = user;
	}
	
	

}
