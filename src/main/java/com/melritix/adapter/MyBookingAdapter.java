/*
 * Binds MyBookings entries into rows of the given layout, filling saloon, service, staff, date and
 * time, price and a readable status, and wiring a cancel and a modify button. Rows are reused
 * through a ViewHolder kept in the view's tag. Both buttons cast the construction context to
 * ISaloonBookingAction and pass it the row's booking and the list's isCancellable flag, so a click
 * throws ClassCastException if the context does not implement that interface.
 */
package com.melritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrovex.serviceBooking.core.BookingTransaction;
import com.solrovex.serviceBooking.core.MyBookings;
import com.melritix.model.ISaloonBookingAction;
import com.melritix.saloon.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Shows one booking per row. Its cancel button, shown only when the list is cancellable, and its
 * modify button report to the hosting ISaloonBookingAction, which the context must be.
 */
public class MyBookingAdapter extends ArrayAdapter<MyBookings> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<MyBookings> arrayList;
    int Resource;
    /**
     * Fixed for the adapter's life. It decides the cancel button's visibility on every row and is
     * passed on to both callbacks.
     */
    boolean isCancellable;

    public MyBookingAdapter(Context context, int resource, ArrayList<MyBookings> arrayList, boolean isCancellable) {
        super(context, resource, arrayList);

        this.context = context;
        this.Resource = resource;
        this.arrayList = arrayList;
        this.isCancellable = isCancellable;
        layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder finalHolder;

        // New rows inflate the layout and look up the eight views once; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(Resource, null);
            finalHolder = new ViewHolder();
            finalHolder.txt_saloon = (TextView) convertView.findViewById(R.id.txt_booking_saloon);
            finalHolder.txt_service = (TextView) convertView.findViewById(R.id.txt_booking_service);
            finalHolder.txt_staff = (TextView) convertView.findViewById(R.id.txt_booking_staff);
            finalHolder.txt_date_time = (TextView) convertView.findViewById(R.id.txt_booking_date_time);
            finalHolder.txt_price = (TextView) convertView.findViewById(R.id.txt_booking_price);
            finalHolder.txt_status = (TextView) convertView.findViewById(R.id.txt_booking_status);
            finalHolder.btn_cancel = (Button) convertView.findViewById(R.id.btn_booking_cancel);
            finalHolder.btn_modify = (Button) convertView.findViewById(R.id.btn_booking_modify);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this row's booking. Because the listeners are
        // reset on each bind, a recycled row reports the booking it now shows.
        final MyBookings booking = arrayList.get(position);
        finalHolder.txt_saloon.setText(booking.getSaloonName());
        finalHolder.txt_service.setText(booking.getServiceCaption());
        finalHolder.txt_staff.setText(booking.getStaffName());
        // The date and the time of day come as separate instants; for example "25-12-2025 10:30".
        finalHolder.txt_date_time.setText(new SimpleDateFormat("dd-MM-yyyy").format(booking.getDate())
                + " " + new SimpleDateFormat("HH:mm").format(booking.getTime()));
        // Concatenating with an empty string turns the price into text, so setText shows the value
        // itself.
        finalHolder.txt_price.setText("" + booking.getPrice());
        finalHolder.txt_status.setText(statusText(booking.getStatus()));

        // Set on every bind, not only at inflation, because a recycled row keeps whatever
        // visibility it was given before.
        finalHolder.btn_cancel.setVisibility(isCancellable ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is gone, and it is replaced on each bind.
        finalHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ISaloonBookingAction) context).onSaloonBookingCancel(booking, isCancellable);
            }
        });
        finalHolder.btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ISaloonBookingAction) context).onSaloonBookingModify(booking, isCancellable);
            }
        });

        return convertView;

    }

    /**
     * Maps a status code to a label. Null gives an empty string, and a code that matches none of
     * the six constants falls back to its own digits as text.
     */
    private String statusText(Integer status) {
        // Checked first because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (status == null)
            return "";
        switch (status) {
            case BookingTransaction.BOOKING_BOOKED:
                return "Booked";
            case BookingTransaction.BOOKING_UPCOMING:
                return "Upcoming";
            case BookingTransaction.BOOKING_COMPLETED:
                return "Completed";
            case BookingTransaction.BOOKING_CANCELLED:
                return "Cancelled";
            case BookingTransaction.BOOKING_CANCELLED_BY_USER:
                return "Cancelled by user";
            case BookingTransaction.BOOKING_CANCELLED_BY_MERCHANT:
                return "Cancelled by merchant";
            default:
                return "" + status;
        }
    }

    static class ViewHolder {
        private TextView txt_saloon;
        private TextView txt_service;
        private TextView txt_staff;
        private TextView txt_date_time;
        private TextView txt_price;
        private TextView txt_status;
        private Button btn_cancel;
        private Button btn_modify;

    }
}
