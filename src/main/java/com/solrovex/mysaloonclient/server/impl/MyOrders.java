/*
 * Plain bean holding a list of bookings, an order date as a Long and a total price. The setters
 * store the values as given, and nothing here computes the total from the bookings.
 */
package com.solrovex.mysaloonclient.server.impl;

import java.util.List;
import com.solrovex.serviceBooking.core.MyBookings;

/**
 * The bookings of one date and the sum of their prices.
 */
public class MyOrders {

	private List<MyBookings> bookings;
	private Long orderDate;
	private Long totalPrice;

	public List<MyBookings> getBookings() {
		return bookings;
	}

	public void setBookings(List<MyBookings> bookings) {
		this.bookings = bookings;
	}

	public Long getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Long orderDate) {
		this.orderDate = orderDate;
	}

	public Long getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Long totalPrice) {
		this.totalPrice = totalPrice;
	}

}
