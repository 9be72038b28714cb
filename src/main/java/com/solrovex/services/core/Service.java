/*
 * A service with a caption and a Long role, taking its id and Serializable from VersionTimestamp;
 * the filter's chosen services are lists of these role values.
 */
package com.solrovex.services.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class Service extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	private String caption;
	private Long role;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Long getRole() {
		return role;
	}

	public void setRole(Long role) {
		this.role = role;
	}

}
