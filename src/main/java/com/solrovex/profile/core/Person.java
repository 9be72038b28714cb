/*
 * Versioned person record with a first name and a ContactDetails reference. The contact starts
 * null until it is set, so callers check it before reading mobile1.
 */
package com.solrovex.profile.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class Person extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	private String fname;
	private ContactDetails contact;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public ContactDetails getContact() {
		return contact;
	}

	public void setContact(ContactDetails contact) {
		this.contact = contact;
	}

}
