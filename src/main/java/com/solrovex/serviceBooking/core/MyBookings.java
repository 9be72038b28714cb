/*
 * Plain bean for one entry of a customer's bookings: its id, date and time as Long values, a
 * status code, a price and the saloon, service and staff names shown for it. Nothing is checked or
 * derived, so any field may be null until set.
 */
package com.solrovex.serviceBooking.core;

public class MyBookings {

	private Long bookingId;
	private Long date;
	private Long time;
	/**
	 * Compared against BookingTransaction codes, e.g. 5 once the user cancels.
	 */
	private Integer status;
	private Long price;
	private String saloonName;
	private String serviceCaption;
	private String staffName;

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public String getSaloonName() {
		return saloonName;
	}

	public void setSaloonName(String saloonName) {
		this.saloonName = saloonName;
	}

	public String getServiceCaption() {
		return serviceCaption;
	}

	public void setServiceCaption(String serviceCaption) {
		this.serviceCaption = serviceCaption;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

}
