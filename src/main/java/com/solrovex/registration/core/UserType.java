/*
 * Versioned user type whose roleId holds a role code; ROLE_CUSTOMER is the only code defined here.
 */
package com.solrovex.registration.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class UserType extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	public static final int ROLE_CUSTOMER = 1;
	private Integer roleId;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

}
