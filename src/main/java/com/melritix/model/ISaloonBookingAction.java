/*
 * Callback for cancelling or modifying a booking, given whether it is cancellable.
 */
package com.melritix.model;

import com.solrovex.serviceBooking.core.MyBookings;

public interface ISaloonBookingAction {
    public void onSaloonBookingCancel( MyBookings booking, boolean isCancellable);
    public void onSaloonBookingModify( MyBookings booking , boolean isCancellable);
}
