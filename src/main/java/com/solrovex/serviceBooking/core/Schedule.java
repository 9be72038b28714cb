/*
 * One time slot: its start as a Long and a status to compare with AVAILABLE (1) or UNAVAILABLE
 * (2).
 */
package com.solrovex.serviceBooking.core;

public class Schedule {

	public static final int AVAILABLE = 1;
	public static final int UNAVAILABLE = 2;
	/**
	 * The date screen test reads it as epoch milliseconds.
	 */
	private Long fromTime;
	private Integer status;

	public Long getFromTime() {
		return fromTime;
	}

	public void setFromTime(Long fromTime) {
		this.fromTime = fromTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
