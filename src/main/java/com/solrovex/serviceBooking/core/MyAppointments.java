/*
 * Plain bean grouping a time, a count of free seats and the service bookings at that time, with no
 * logic beyond getters and setters.
 */
package com.solrovex.serviceBooking.core;

import java.util.List;

public class MyAppointments {

	private Long time;
	private Integer seatsAvailable;
	/**
	 * Starts null; no empty list is created here.
	 */
	private List<ServiceBooking> serviceBookingList;

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Integer getSeatsAvailable() {
		return seatsAvailable;
	}

	public void setSeatsAvailable(Integer seatsAvailable) {
		this.seatsAvailable = seatsAvailable;
	}

	public List<ServiceBooking> getServiceBookingList() {
		return serviceBookingList;
	}

	public void setServiceBookingList(List<ServiceBooking> serviceBookingList) {
		this.serviceBookingList = serviceBookingList;
	}

}
