/*
 * Versioned base for registered users that ties a UserType, which carries the role id, to a Person
 * profile. Both references start null until they are set.
 */
package com.solrovex.registration.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;
import com.solrovex.profile.core.Person;

public class RegisteredUser extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	private UserType userType;
	private Person profile;

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public Person getProfile() {
		return profile;
	}

	public void setProfile(Person profile) {
		this.profile = profile;
	}

}
