/*
 * Walks the booking flow screen by screen under Robolectric: home and saloon search, the saloon
 * list, the service filter grid, the cart on the saloon details screen, staff choice, date and
 * slot picking, confirmation and success, and the bookings history with its tabs. Every test first
 * signs in a fresh customer; most then use pickService to find the saloons near the Kampala
 * coordinates and put one saloon's first offering in the cart. List and grid views get layout
 * before their rows are read, since an unmeasured list holds no child rows. Assertions cover the
 * next started activity, toast text, row text and the state left in AppConfig and its client.
 */
package com.melritix.saloon;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.profile.core.Staff;
import com.solrovex.serviceBooking.core.BookingTransaction;
import com.solrovex.serviceBooking.core.MyBookings;
import com.solrovex.serviceBooking.core.Schedule;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import util.AddressInfo;
import util.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BookingScreensTest extends AppTest {

    /**
     * Throws ClassCastException if the id is not a TextView, or NullPointerException if the row
     * lacks that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFindsSaloonsNearTheLocationAndOpensBookingsAndProfile() {
        signIn();
        SelectLocationActivity home = start(SelectLocationActivity.class, new Intent());
        // The find button searches around AppConfig's address and opens the list; three saloons
        // lie near the Kampala address.
        home.findViewById(R.id.btn_find_saloons).performClick();
        assertEquals(".SaloonsListActivity", opened(home));
        assertEquals(3, client().getFoundSaloonList().size());

        // Bookings and profile opened from home carry flag 0, while the saloon list screen passes
        // flag 1.
        home.findViewById(R.id.btn_my_bookings).performClick();
        Intent bookings = next(home);
        assertEquals(".MyBookingsActivity", bookings.getComponent().getShortClassName());
        assertEquals("0", bookings.getStringExtra("flag"));
        home.findViewById(R.id.btn_profile).performClick();
        assertEquals("0", next(home).getStringExtra("flag"));
    }

    @Test
    public void saloonListShowsSaloonsWithServicesAndSelectsOnTap() {
        signIn();
        // Same coordinates as the Kampala AddressInfo the filter test restores, so the client
        // holds the three saloons before the screen starts.
        client().findSaloons(100L, 0.314478, 32.588039, null, null, null, true, 0, 100, null, null, null, null);
        SaloonsListActivity screen = start(SaloonsListActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.list_saloons);
        // Row text is read from child views, which exist only after layout.
        layout(list);
        assertEquals(3, list.getCount());
        Saloon first = client().getFoundSaloonList().get(0);
        assertEquals(first.getName(), text(list.getChildAt(0), R.id.txt_saloon_name));
        // The services line matches the client's getServicesString for that saloon.
        assertEquals(client().getServicesString(first), text(list.getChildAt(0), R.id.txt_saloon_services));

        // Tapping row 0 stores that saloon as selected and opens its details.
        Shadows.shadowOf(list).performItemClick(0);
        assertEquals(".SaloonDetailsActivity", opened(screen));
        assertEquals(first, client().getSelectedSaloon());

        // From the saloon list, filter opens FilterActivity, while bookings and profile carry flag
        // 1.
        screen.filter(null);
        assertEquals(".FilterActivity", opened(screen));
        screen.myBookings(null);
        assertEquals("1", next(screen).getStringExtra("flag"));
        screen.profile(null);
        assertEquals("1", next(screen).getStringExtra("flag"));
    }

    @Test
    public void filterSearchesForTheChosenTilesAndWarnsOtherwise() {
        signIn();
        FilterActivity screen = start(FilterActivity.class, new Intent());
        GridView grid = (GridView) screen.findViewById(R.id.grid_home);
        layout(grid);
        // Nine tiles; the tile at position 5 is Bridal.
        assertEquals(9, grid.getCount());

        // With no tile ticked, Next only warns.
        screen.Next(null);
        assertEquals("Please select any service", ShadowToast.getTextOfLatestToast());

        View bridal = grid.getChildAt(5);
        assertEquals("Bridal", ((Button) bridal.findViewById(R.id.btn_hair)).getText().toString());
        bridal.findViewById(R.id.btn_hair).performClick();
        // Clicking the tile button shows its tick image.
        assertEquals(View.VISIBLE, bridal.findViewById(R.id.img_hair).getVisibility());
        // A recycled row shows the tick of the tile it now holds.
        grid.getAdapter().getView(0, bridal, grid);
        // Bound to tile 0, the same view hides the tick, since tile 0 was never chosen; bound back
        // to position 5 it shows again.
        assertEquals(View.INVISIBLE, bridal.findViewById(R.id.img_hair).getVisibility());
        grid.getAdapter().getView(5, bridal, grid);
        assertEquals(View.VISIBLE, bridal.findViewById(R.id.img_hair).getVisibility());
        // Next with Bridal chosen finds a single saloon, Kampala Hair Studio.
        screen.Next(null);
        assertEquals(".SaloonsListActivity", opened(screen));
        assertEquals(1, client().getFoundSaloonList().size());
        assertEquals("Kampala Hair Studio", client().getFoundSaloonList().get(0).getName());

        // Moving the address to Nairobi leaves no saloon in range, so Next warns and opens
        // nothing; the finally puts Kampala back because AppConfig keeps the address for later
        // tests.
        AppConfig.getInstance().setAddressInfo(new AddressInfo("Nairobi", -1.286389, 36.817223));
        try {
            screen.Next(null);
            assertEquals("No saloons available near to you", ShadowToast.getTextOfLatestToast());
            assertNull(next(screen));
        } finally {
            AppConfig.getInstance().setAddressInfo(new AddressInfo("Kampala", 0.314478, 32.588039));
        }
    }

    @Test
    public void tickingAServiceMovesTheCartAndGoingOnFillsIt() {
        signIn();
        // pickService put offering 0 in the cart, yet the count starts at 0, and after next the
        // cart holds only offering 1, so the cart ends up matching the ticks made on this screen.
        Saloon saloon = pickService("Kampala Hair Studio");
        client().setSelectedSaloon(saloon);
        SaloonDetailsActivity screen = start(SaloonDetailsActivity.class, new Intent());
        TextView count = (TextView) screen.findViewById(R.id.txt_cart_count);
        // The count label is text, so it is compared as the string 0.
        assertEquals("0", count.getText().toString());

        // With nothing ticked, next only warns.
        screen.next(null);
        assertEquals("Please select any service", ShadowToast.getTextOfLatestToast());

        ListView services = (ListView) screen.findViewById(R.id.list_services);
        layout(services);
        // Four services; ticking rows 1 and 3 makes the count 2, and ticking row 3 again drops it
        // to 1.
        assertEquals(4, services.getCount());
        services.getChildAt(1).findViewById(R.id.img_addcart).performClick();
        services.getChildAt(3).findViewById(R.id.img_addcart).performClick();
        assertEquals("2", count.getText().toString());
        services.getChildAt(3).findViewById(R.id.img_addcart).performClick();
        assertEquals("1", count.getText().toString());
        // A row bound again shows the icon of its item's state.
        View ticked = services.getChildAt(1);
        // Rebinding row 1 into its own view must still show the tick drawable, compared pixel for
        // pixel through Bitmap.sameAs.
        services.getAdapter().getView(1, ticked, services);
        Bitmap icon = ((BitmapDrawable) ((ImageView) ticked.findViewById(R.id.img_addcart)).getDrawable()).getBitmap();
        assertTrue(icon.sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.tick)));

        // Next with one tick opens staff choice and leaves that offering alone in the cart.
        screen.next(null);
        assertEquals(".StaffActivity", opened(screen));
        assertEquals(1, client().getServiceCart().getSelectedServices().size());
        assertEquals(saloon.getServices().get(1), client().getServiceCart().getSelectedServices().get(0));

        // Services chosen in the filter come ticked, and counted once even when the view is made again.
        AppConfig.getInstance().setSelectedServices(Arrays.asList(saloon.getServices().get(0).getService().getRole()));
        SaloonDetailsActivity again = start(SaloonDetailsActivity.class, new Intent());
        assertEquals("1", ((TextView) again.findViewById(R.id.txt_cart_count)).getText().toString());
        FragmentManager fragments = again.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.frame_services);
        // Detaching and attaching the services fragment rebuilds its view; the cart count in
        // AppConfig must stay 1, not count the preset service a second time.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals(1, AppConfig.getInstance().getCartcount());

        // A saloon with no services shows an empty list.
        Saloon bare = new Saloon();
        bare.setName("Bare");
        client().setSelectedSaloon(bare);
        SaloonDetailsActivity empty = start(SaloonDetailsActivity.class, new Intent());
        // A Saloon built with only a name gives the services list no rows.
        assertEquals(0, ((ListView) empty.findViewById(R.id.list_services)).getCount());
    }

    @Test
    public void staffChoiceIsKeptForTheDateScreen() {
        signIn();
        Saloon saloon = pickService("Glow Beauty Saloon");
        StaffActivity screen = start(StaffActivity.class, new Intent());
        RadioGroup group = (RadioGroup) screen.findViewById(R.id.group);
        // Three radio buttons with Anyone first; checking child 2 picks staff index 1, one place
        // after the leading Anyone.
        assertEquals(3, group.getChildCount());
        assertEquals("Anyone", ((RadioButton) group.getChildAt(0)).getText().toString());

        // With nothing checked, proceed toasts and opens nothing.
        screen.proceed(null);
        assertEquals("Select Staff", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        ((RadioButton) group.getChildAt(2)).setChecked(true);
        screen.proceed(null);
        Staff chosen = saloon.getStaff().get(1);
        // The chosen staff id is kept in AppConfig for the date screen.
        assertEquals(chosen.getId(), AppConfig.getInstance().getSelectedStaffId());
        assertEquals(".SelectDateTimeActivity", opened(screen));
    }

    @Test
    public void dateScreenLoadsTheSlotsIntoTabsAndOpensConfirmation() {
        signIn();
        pickService("Glow Beauty Saloon");
        // The same staff id 0 is passed to getSchedules below, so the counted slots match the
        // screen's.
        AppConfig.getInstance().setSelectedStaffId(0L);
        SelectDateTimeActivity screen = start(SelectDateTimeActivity.class, new Intent());

        TextView date = (TextView) screen.findViewById(R.id.date_txt);
        // Clicking the date opens a DatePickerDialog; it is set two days ahead and confirmed with
        // its positive button.
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper, so the label and slots are updated before they are
        // read.
        ShadowLooper.idleMainLooper();
        String shown = date.getText().toString();
        // The label is the chosen day written as dd-MM-yyyy.
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(day.getTime()), shown);

        // Each tab holds the slots of its own local hours: before 12:00, 15:00, 18:00, and later.
        int[] counts = new int[4];
        Calendar slot = Calendar.getInstance();
        for (Schedule schedule : client().getSchedules(day.getTime(), 0L)) {
            // Buckets each slot by local hour: 11 goes to tab 0, 12 to 14 to tab 1, 15 to 17 to
            // tab 2, and 18 or later to tab 3.
            slot.setTimeInMillis(schedule.getFromTime());
            int hour = slot.get(Calendar.HOUR_OF_DAY);
            counts[hour < 12 ? 0 : hour < 15 ? 1 : hour < 18 ? 2 : 3]++;
        }
        int[] ids = {R.id.first_schedule, R.id.second_schedule, R.id.third_schedule, R.id.fourth_schedule};
        for (int tab = 0; tab < 4; tab++) {
            // Each tab label is a dash and then its slot count, e.g. -4 for four slots.
            assertEquals("-" + counts[tab], ((TextView) screen.findViewById(ids[tab])).getText().toString());
        }
        // Tab 0 must hold a slot, or the grid checks below would read a missing child.
        assertTrue(counts[0] > 0);

        // The 9-12 tab is selected and its slots show at once, even when it was selected before.
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tbl1)).getSelectedTabPosition());
        GridView grid = (GridView) screen.findViewById(R.id.grid_time);
        layout(grid);
        assertEquals(counts[0], grid.getCount());
        String time = text(grid.getChildAt(0), R.id.txt_slot);
        // The slot text starts with a two-digit hour, so 10:30 parses to 10, below 12.
        assertTrue(Integer.parseInt(time.substring(0, 2)) < 12);
        // Tapping the first slot stores the shown date and the slot text in AppConfig and opens
        // confirmation.
        Shadows.shadowOf(grid).performItemClick(0);
        assertEquals(".ConfirmationActivity", opened(screen));
        assertEquals(shown, AppConfig.getInstance().getOrderDate());
        assertEquals(time, AppConfig.getInstance().getOrderSlot());
    }

    @Test
    public void confirmationBooksTheCartAndSuccessSumsItUp() {
        signIn();
        Saloon saloon = pickService("Kampala Hair Studio");
        // The cart now holds offering 0 from pickService plus offering 1, ordered with staff 0,
        // tomorrow at 11:00.
        client().getServiceCart().addService(saloon.getServices().get(1));
        AppConfig.getInstance().setSelectedStaffId(0L);
        AppConfig.getInstance().setOrderDate(tomorrow());
        AppConfig.getInstance().setOrderSlot("11:00");

        ConfirmationActivity screen = start(ConfirmationActivity.class, new Intent());
        ListView rows = (ListView) screen.findViewById(R.id.list_service);
        layout(rows);
        // Two service rows and a SUB TOTAL row: Hair at 45000 plus the second service make 60000,
        // so the second one costs 15000.
        assertEquals(3, rows.getCount());
        assertEquals("Hair", text(rows.getChildAt(0), R.id.txt_confirm_name));
        assertEquals("45000", text(rows.getChildAt(0), R.id.txt_confirm_price));
        assertEquals("SUB TOTAL", text(rows.getChildAt(2), R.id.txt_confirm_name));
        assertEquals("60000", text(rows.getChildAt(2), R.id.txt_confirm_price));

        // Confirming books each cart service, so the history then holds two bookings; the first is
        // checked for the saloon name.
        screen.confirm(null);
        assertEquals(".SuccessActivity", opened(screen));
        List<MyBookings> bookings = client().getMyBookings();
        assertEquals(2, bookings.size());
        assertEquals("Kampala Hair Studio", bookings.get(0).getSaloonName());

        // A new success screen shows the same date, slot and sub total; its total is asserted 20
        // above the sub total (60020 against 60000), and its list has the two services.
        SuccessActivity success = start(SuccessActivity.class, new Intent());
        assertEquals(tomorrow(), ((TextView) success.findViewById(R.id.txt_orderdate)).getText().toString());
        assertEquals("11:00", ((TextView) success.findViewById(R.id.txt_orderdtime)).getText().toString());
        assertEquals("60000", ((TextView) success.findViewById(R.id.sub_total)).getText().toString());
        assertEquals("60020", ((TextView) success.findViewById(R.id.txt_total)).getText().toString());
        assertEquals(2, ((ListView) success.findViewById(R.id.lv)).getCount());
    }

    @Test
    public void refusedBookingAsksToTryAgain() {
        signIn();
        pickService("Glow Beauty Saloon");
        AppConfig.getInstance().setSelectedStaffId(0L);
        AppConfig.getInstance().setOrderDate(tomorrow());
        // This test expects the 03:00 slot to be refused: confirm toasts, opens nothing and books
        // nothing.
        AppConfig.getInstance().setOrderSlot("03:00");

        ConfirmationActivity screen = start(ConfirmationActivity.class, new Intent());
        screen.confirm(null);
        assertEquals("pls try again!!", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
        assertTrue(client().getMyBookings().isEmpty());

        // Clearing the toast log makes the next assert see a new toast, not the one already shown.
        ShadowToast.reset();
        // An empty slot is refused with the same toast.
        AppConfig.getInstance().setOrderSlot("");
        screen.confirm(null);
        assertEquals("pls try again!!", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
    }

    @Test
    public void myBookingsSortsIntoTabsAndCancelsUpcomingOnes() throws Exception {
        signIn();
        Saloon saloon = pickService("Lakeside Spa Entebbe");
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The first booking is made before the second service joins the cart; the two bookSchedule
        // calls differ only in their first date, tomorrow against yesterday.
        client().bookSchedule(format.parse(tomorrow() + " 12:00"), format.parse(tomorrow() + " 12:00"), 0L);
        client().getServiceCart().addService(saloon.getServices().get(1));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        client().bookSchedule(yesterday.getTime(), format.parse(tomorrow() + " 12:00"), 0L);

        // Flag 1 matches what the saloon list screen passes here; back at the end returns to that
        // list.
        MyBookingsActivity screen = start(MyBookingsActivity.class, "1");
        ListView list = (ListView) screen.findViewById(R.id.booking_lst);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_1);
        layout(list);
        // The first tab shows only the Body booking.
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Body", text(row, R.id.txt_booking_service));

        row.findViewById(R.id.btn_booking_modify).performClick();
        // Modify shows a toast and starts no screen the test checks.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Booking Modify"));

        // Cancel turns the Body booking to BOOKING_CANCELLED_BY_USER (5) in the bookings read back
        // from the client; layout runs again so the list's children reflect that the first tab is
        // now empty.
        row.findViewById(R.id.btn_booking_cancel).performClick();
        assertEquals(BookingTransaction.BOOKING_CANCELLED_BY_USER, (int) statusOf("Body"));
        layout(list);
        assertEquals(0, list.getCount());

        // The second tab lists Pedicure, the booking given yesterday as its first date, with its
        // cancel button gone.
        tabs.getTabAt(1).select();
        layout(list);
        assertEquals(1, list.getCount());
        assertEquals("Pedicure", text(list.getChildAt(0), R.id.txt_booking_service));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_booking_cancel).getVisibility());

        // The third tab holds the Body booking just cancelled.
        tabs.getTabAt(2).select();
        layout(list);
        assertEquals(1, list.getCount());
        assertEquals("Body", text(list.getChildAt(0), R.id.txt_booking_service));

        ((ImageView) screen.findViewById(R.id.back)).performClick();
        assertEquals(".SaloonsListActivity", opened(screen));
    }

    /**
     * Returns the status of the first booking with that caption, or null when none matches; the
     * (int) cast at the call then throws NullPointerException and fails the test.
     */
    private static Integer statusOf(String caption) {
        for (MyBookings booking : client().getMyBookings()) {
            if (booking.getServiceCaption().equals(caption)) {
                return booking.getStatus();
            }
        }
        return null;
    }
}
