package com.solrovex.mysaloonclient.server.impl;

import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.profile.core.ContactDetails;
import com.solrovex.profile.core.Person;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.registration.core.UserType;
import com.solrovex.serviceBooking.core.BookingTransaction;
import com.solrovex.serviceBooking.core.MyBookings;
import com.solrovex.serviceBooking.core.Schedule;
import com.solrovex.services.core.Service;
import com.solrovex.services.core.ServiceOffering;
import org.junit.Test;
import standin.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The customer's calls against the stand-in.
 */
public class CustomerClientTest {

    private static final double KAMPALA_LAT = 0.314478;
    private static final double KAMPALA_LNG = 32.588039;

    @Test
    public void registersSignsInWithTheMailedCodeAndSetsUserType() {
        MySaloonCustomer client = Clients.customer();
        String email = Clients.email("account");
        EmailRegistration registration = new EmailRegistration();
        registration.setEmailId(email);

        assertTrue(client.register("token", registration));
        assertNull(Clients.login(client, email, "wrong"));
        EmailRegistration user = Clients.login(client, email, StandIn.server().mailedCode(email));
        assertEquals(email, user.getEmailId());
        // The registration carried no user type, so the new account has none until setUserType.
        assertNull(user.getUserType());

        assertTrue(client.setUserType(UserType.ROLE_CUSTOMER));
        // Signing in again fetches the user as the server now holds it, which proves the role was
        // stored on the server and not only on the client.
        user = Clients.login(client, email, StandIn.server().mailedCode(email));
        assertEquals(Integer.valueOf(UserType.ROLE_CUSTOMER), user.getUserType().getRoleId());
    }

    @Test
    public void savesAndReadsTheProfile() {
        MySaloonCustomer client = Clients.signedIn("profile");
        Person person = new Person();
        person.setFname("Nakato");
        person.setContact(new ContactDetails());
        person.getContact().setMobile1("+256700000001");

        // The profile, including its nested contact, must make the round trip through the server
        // unchanged.
        assertTrue(client.updateProfile(person));
        Person saved = client.getProfile();
        assertEquals("Nakato", saved.getFname());
        assertEquals("+256700000001", saved.getContact().getMobile1());
    }

    @Test
    public void listsMasterServicesAndFindsSaloonsWithinDistanceOfferingTheRoles() {
        MySaloonCustomer client = Clients.signedIn("search");
        List<String> captions = new ArrayList<>();
        for (Service service : client.getMasterServices()) {
            captions.add(service.getRole() + " " + service.getCaption());
        }
        // The master list is compared role by role, in the order the server returns it.
        assertEquals(Arrays.asList("1 Hair", "2 Body", "3 Nails", "4 Pedicure", "5 Brows & Lashes", "6 Bridal",
                "7 Spa & Massage", "8 Perms & Smoothing", "9 Styling"), captions);

        // Spa (7) and styling (9): the Entebbe spa offers one too but lies beyond 10 km.
        assertTrue(client.findSaloons(10L, KAMPALA_LAT, KAMPALA_LNG, Arrays.asList(7L, 9L), null, null, true,
                0, 10, null, null, null, null));
        // The saloons come back in the server's order, and only the two within 10 km that offer
        // role 7 or 9 pass the filter.
        List<Saloon> found = client.getFoundSaloonList();
        assertEquals(2, found.size());
        assertEquals("Glow Beauty Saloon", found.get(0).getName());
        assertEquals("Kampala Hair Studio", found.get(1).getName());
        // The captions are joined with a bare comma and no spaces.
        assertEquals("Hair,Nails,Spa & Massage", client.getServicesString(found.get(0)));
        CapabilitySaloonService capability = (CapabilitySaloonService) found.get(0).getServices().get(0).getCapability();
        assertEquals(Long.valueOf(30000), capability.getPrice());
    }

    @Test
    public void booksTheCartIntoASlotListsOrdersAndCancels() throws Exception {
        MySaloonCustomer client = Clients.signedIn("booking");
        assertTrue(client.findSaloons(100L, KAMPALA_LAT, KAMPALA_LNG, null, null, "Glow", true, 0, 10, null, null,
                null, null));
        Saloon saloon = client.getFoundSaloonList().get(0);
        client.setSelectedSaloon(saloon);
        for (ServiceOffering offering : saloon.getServices()) {
            // Every offering except role 7 goes into the cart; later assertions show that this
            // leaves the Hair and Nails offerings.
            if (offering.getService().getRole() != 7) {
                client.getServiceCart().addService(offering);
            }
        }
        Date day = Clients.nextWeek();
        Date time = Clients.time("10:00");

        Schedule tenOClock = null;
        for (Schedule schedule : client.getSchedules(day, 0L)) {
            // The loop keeps the slot that starts at 10:00; if none matched, tenOClock would stay
            // null and the next assertion would throw.
            if (schedule.getFromTime() == time.getTime()) {
                tenOClock = schedule;
            }
        }
        assertEquals(Integer.valueOf(Schedule.AVAILABLE), tenOClock.getStatus());
        // A successful booking must also empty the cart.
        assertTrue(client.bookSchedule(day, time, 0L));
        assertTrue(client.getServiceCart().getSelectedServices().isEmpty());

        List<MyBookings> bookings = client.getMyBookings();
        // The booking creates one entry per role in the cart, so there are two. They are listed by
        // date, then time, then id, so Hair, booked first, comes first.
        assertEquals(2, bookings.size());
        assertEquals("Glow Beauty Saloon Hair 30000 " + BookingTransaction.BOOKING_BOOKED, row(bookings.get(0)));
        assertEquals("Glow Beauty Saloon Nails 20000 " + BookingTransaction.BOOKING_BOOKED, row(bookings.get(1)));
        assertEquals(Long.valueOf(time.getTime()), bookings.get(0).getTime());
        // The two entries share one date, so they form a single order: 30000 + 20000 = 50000.
        assertEquals(Long.valueOf(50000), client.getMyOrders().get(0).getTotalPrice());

        // After the customer cancels, the booking stays in the list with a cancelled-by-user
        // status; it is not removed.
        assertTrue(client.cancelSchedule(bookings.get(0).getBookingId()));
        assertEquals(Integer.valueOf(BookingTransaction.BOOKING_CANCELLED_BY_USER), client.getMyBookings().get(0).getStatus());
    }

    /**
     * Builds one comparable line per booking: saloon, service caption, price and status, separated
     * by spaces.
     */
    private static String row(MyBookings booking) {
        return booking.getSaloonName() + " " + booking.getServiceCaption() + " " + booking.getPrice() + " " + booking.getStatus();
    }
}
