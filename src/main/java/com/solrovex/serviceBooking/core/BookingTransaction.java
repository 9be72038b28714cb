/*
 * Plain int status codes 1 to 6 for a booking; the tests compare MyBookings status values against
 * them, such as 5 after a user cancels.
 */
package com.solrovex.serviceBooking.core;

/**
 * Status codes of a booking.
 */
public class BookingTransaction {

	public static final int BOOKING_BOOKED = 1;
	public static final int BOOKING_UPCOMING = 2;
	public static final int BOOKING_COMPLETED = 3;
	public static final int BOOKING_CANCELLED = 4;
	public static final int BOOKING_CANCELLED_BY_USER = 5;
	public static final int BOOKING_CANCELLED_BY_MERCHANT = 6;

}
