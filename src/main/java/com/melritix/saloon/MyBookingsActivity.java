/*
 * Shows the customer's bookings in three tabs (upcoming, completed and cancelled) and handles
 * cancelling a booking from the list. updateList fetches all bookings from the shared saloon
 * client and sorts them by status into three lists. The tab listener points arrayList at one of
 * those lists, and updateUI rebuilds the adapter with a flag saying whether rows may be cancelled,
 * which is true only for the upcoming tab. Cancel and modify actions arrive through the
 * ISaloonBookingAction methods; a cancel asks the client to cancel the booking, then reloads the
 * bookings and redraws the list.
 */
package com.melritix.saloon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.serviceBooking.core.BookingTransaction;
import com.solrovex.serviceBooking.core.MyBookings;
import com.melritix.adapter.MyBookingAdapter;
import com.melritix.model.ISaloonBookingAction;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

public class MyBookingsActivity extends Activity implements ISaloonBookingAction {

    ListView listView;
    ImageView backbtn;
    Button cancel;
    private List<MyBookings> myBookingList;
    TabLayout tabLayout1;
    TabItem tabItem1, tabItem2, tabItem3;
    Toolbar toolbar;

    /**
     * Holds the "flag" extra: "0" sends the back arrow to SelectLocationActivity, "1" sends it to
     * SaloonsListActivity, and any other value leaves the arrow doing nothing.
     */
    String checkFlag=null;

    private MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    /**
     * Points at whichever of the three lists is shown. After updateList it is the upcoming list
     * itself, not a copy.
     */
    ArrayList<MyBookings> arrayList = new ArrayList<>();
    ArrayList<MyBookings> upcomingBookingList = new ArrayList<>();
    ArrayList<MyBookings> completedBookingList = new ArrayList<>();
    ArrayList<MyBookings> cancelledBookingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookings);

        backbtn = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.booking_lst);
        cancel = (Button) findViewById(R.id.button2);

            checkFlag = getIntent().getStringExtra("flag");

        // Runs before the tab listener is attached, so the lists are already filled when any tab
        // selection redraws.
        updateList();

        tabLayout1 = (TabLayout) findViewById(R.id.tab_1);

        tabItem1 = (TabItem) findViewById(R.id.tb_upcoming);
        tabItem2 = (TabItem) findViewById(R.id.tb_completed);
        tabItem3 = (TabItem) findViewById(R.id.tb_cancelled);

        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                boolean isCancellable = false;

                int pos = tab.getPosition();
                switch (pos) {
                    case 0:
                        isCancellable = true;
                        arrayList = upcomingBookingList;
                        break;
                    case 1:
                        isCancellable = false;
                        arrayList = completedBookingList;
                        break;
                    default:
                        arrayList = cancelledBookingList;
                        isCancellable = false;
                        break;
                }

                updateUI(isCancellable);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // If tab 0 is already selected, this reaches onTabReselected, which does nothing; the
        // updateUI(true) call at the end of onCreate still draws the upcoming list.
        TabLayout.Tab tab = tabLayout1.getTabAt(0);
        tab.select();

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkFlag.equals("0")) {
                    Intent intent = new Intent(MyBookingsActivity.this, SelectLocationActivity.class);
                    finish();
                    startActivity(intent);
                }
                else if (checkFlag.equals("1")){
                    Intent intent = new Intent(MyBookingsActivity.this, SaloonsListActivity.class);
                    finish();
                    startActivity(intent);
                }
            }
        });

        updateUI(true);

    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

    private void updateList(){

        // Clearing arrayList first also clears whichever list it points at, and the other three
        // lists are cleared next, so nothing from an earlier load remains.
        arrayList.clear();
        upcomingBookingList.clear();
        completedBookingList.clear();
        cancelledBookingList.clear();

        myBookingList= saloonClient.getMyBookings();

        if( myBookingList != null && !myBookingList.isEmpty()){

            for( MyBookings bookings1 : myBookingList ){

                Integer bookingStastus = bookings1.getStatus();

                // Statuses are compared with BookingTransaction constants. A status that matches
                // none of the listed values is put in no list and does not appear in any tab.
                if( bookingStastus == BookingTransaction.BOOKING_UPCOMING || bookingStastus == BookingTransaction.BOOKING_BOOKED) {

                    upcomingBookingList.add(bookings1);

                }else if( bookingStastus == BookingTransaction.BOOKING_CANCELLED_BY_USER ||
                        bookingStastus == BookingTransaction.BOOKING_CANCELLED_BY_MERCHANT ||
                        bookingStastus == BookingTransaction.BOOKING_CANCELLED ){

                    cancelledBookingList.add(bookings1);
                }

                // This check sits apart from the chain above; only statuses equal to
                // BOOKING_COMPLETED reach the completed list.
                if( bookingStastus == BookingTransaction.BOOKING_COMPLETED ){

                    completedBookingList.add(bookings1);
                }

            }

        }

        arrayList = upcomingBookingList;
    }

    @Override
    public void onSaloonBookingCancel( MyBookings booking, boolean isCancellable) {
        Toast.makeText(this, "Booking Cancel"+booking.getBookingId(), Toast.LENGTH_SHORT).show();
        // The full list is fetched again after the cancel request, so the booking moves to the
        // cancelled list if the server now reports it as cancelled. updateList resets arrayList to
        // the upcoming list, and the redraw uses the flag passed in by the caller.
        saloonClient.cancelSchedule(booking.getBookingId());
        updateList();
        updateUI(isCancellable);
    }

    @Override
    public void onSaloonBookingModify( MyBookings booking, boolean isCancellable) {
        Toast.makeText(this, "Booking Modify"+booking.getBookingId(), Toast.LENGTH_SHORT).show();
    }

    private void updateUI(boolean isCancellable){
        // A new adapter is built on every call, from the list arrayList points at when the call is
        // made.
        MyBookingAdapter bookingAdapter = new MyBookingAdapter(this, R.layout.content_booking,arrayList, isCancellable);
        listView.setAdapter(bookingAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back always opens SelectLocationActivity, whatever the flag, and this activity is not
        // finished.
        Intent intent = new Intent(MyBookingsActivity.this, SelectLocationActivity.class);

        startActivity(intent);
    }
}
