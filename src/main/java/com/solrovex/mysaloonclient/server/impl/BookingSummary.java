/*
 * A plain bean of getters and setters for one booking line: the ids of the booking, customer,
 * staff member and role, plus the customer and staff names for display. Every field is a nullable
 * wrapper or a string, and nothing checks them.
 */
package com.solrovex.mysaloonclient.server.impl;

/**
 * One customer's booking of a role in a slot.
 */
public class BookingSummary {

	private Long bookingId;
	private Long userId;
	private String uname;
	private Long staffId;
	private Long roleID;
	private String staffName;

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public Long getStaffId() {
		return staffId;
	}

	public void setStaffId(Long staffId) {
		this.staffId = staffId;
	}

	public Long getRoleID() {
		return roleID;
	}

	public void setRoleID(Long roleID) {
		this.roleID = roleID;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

}
