package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.Gson;
import com.solrovex.capability.core.Capability;
import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.profile.core.MerchantInfra;
import com.solrovex.profile.core.Staff;
import com.solrovex.serviceBooking.core.MyAppointments;
import com.solrovex.services.core.Service;
import com.solrovex.services.core.ServiceOffering;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The merchant's calls against the stand-in.
 */
public class MerchantClientTest {

    @Test
    public void addsFindsAndDeletesAServiceAndSavesInfra() {
        MySaloonMerchant merchant = Clients.merchant(58L);
        // Merchant 58 starts with four seeded offerings.
        assertEquals(4, merchant.getMyServices().size());

        ServiceOffering offering = new ServiceOffering();
        offering.setService(new Service());
        offering.getService().setCaption("Styling");
        offering.getService().setRole(9L);
        CapabilitySaloonService capability = new CapabilitySaloonService();
        capability.setCapType(Capability.CAP_TYPE_SALOON);
        capability.setPrice(40000L);
        capability.setDuration(60L);
        offering.setCapability(capability);
        assertTrue(merchant.addService(offering));

        List<ServiceOffering> services = merchant.getMyServices();
        assertEquals(5, services.size());
        ServiceOffering added = services.get(4);
        assertEquals("Styling", added.getService().getCaption());
        Long capabilityId = added.getCapability().getId();
        // The capability id was assigned by the server on save, so lookup by that id finds the
        // 40000 price.
        assertEquals(Long.valueOf(40000), merchant.getCapabilityById(capabilityId).get(0).getPrice());
        // Deletion goes by the offering id, not the capability id, and brings the count back to
        // four.
        assertTrue(merchant.deleteMyService(added.getId()));
        assertEquals(4, merchant.getMyServices().size());

        MerchantInfra infra = new MerchantInfra();
        infra.setSeats(4);
        assertTrue(merchant.saveInfra(infra));
        assertEquals(Integer.valueOf(4), merchant.getInfra().getSeats());
    }

    @Test
    public void savesStaffAndListsThoseFreeAtADateAndTime() throws Exception {
        MySaloonMerchant merchant = Clients.merchant(57L);
        for (String name : Arrays.asList("Esther Nakato", "Brian")) {
            Staff staff = new Staff();
            staff.setFname(name);
            // Staff saved without a known id get a new id and are appended after the seeded staff,
            // in save order.
            assertTrue(merchant.saveStaffByMerchant(staff));
        }
        List<Staff> staff = merchant.getStaffByMerchant();
        assertEquals(Arrays.asList("Joan", "Peter", "Esther Nakato", "Brian"), names(staff));

        Date day = Clients.nextWeek();
        Date time = Clients.time("11:00");
        // Booking a walk-in with the third staff member at 11:00 makes that person busy, so the
        // availability query at the same date and time leaves them out.
        assertTrue(merchant.bookScheduleByMerchant(Clients.email("walkin"), day, time, staff.get(2).getId(),
                Arrays.asList(1L)));
        assertEquals(Arrays.asList("Joan", "Peter", "Brian"), names(merchant.getAvailableStaff(day, time)));
    }

    @Test
    public void booksForCustomersByEmailThenSummarisesAndCancelsTheSlot() throws Exception {
        MySaloonMerchant merchant = Clients.merchant(56L);
        Date day = Clients.nextWeek();
        Date time = Clients.time("15:00");
        String first = Clients.email("first+1");
        String second = Clients.email("second");
        // Seats count distinct customers, not bookings. The first customer takes roles 1 and 3 and
        // the second role 1, so these three bookings fill the two seats.
        assertTrue(merchant.bookScheduleByMerchant(first, day, time, 0L, Arrays.asList(1L, 3L)));
        assertTrue(merchant.bookScheduleByMerchant(second, day, time, 0L, Arrays.asList(1L)));
        // The saloon's two seats are taken.
        assertFalse(merchant.bookScheduleByMerchant(Clients.email("third"), day, time, 0L, Arrays.asList(1L)));

        MyAppointments appointment = null;
        // The loop picks the appointment whose time is 15:00; if none matched, the next line would
        // throw.
        for (MyAppointments each : merchant.getMyAppointments()) {
            if (each.getTime() == time.getTime()) {
                appointment = each;
            }
        }
        // Two seats minus two distinct customers leaves 0.
        assertEquals(Integer.valueOf(0), appointment.getSeatsAvailable());
        // There is one ServiceBooking per role booked in the slot: role 1 and role 3.
        assertEquals(2, appointment.getServiceBookingList().size());

        List<SlotSummary> slots = merchant.getSlotSummaryList(day);
        // An unknown merchant gives null rather than an empty list.
        assertNull(Clients.merchant(9999L).getSlotSummaryList(day));
        // This relies on 15:00 being the latest booked slot of this merchant on that day.
        SlotSummary slot = slots.get(slots.size() - 1);
        assertEquals(Long.valueOf(time.getTime()), slot.getSlotTime());
        List<String> rows = new ArrayList<>();
        for (BookingSummary summary : slot.getSummaryList()) {
            rows.add(summary.getRoleID() + " " + summary.getUname());
        }
        assertEquals(Arrays.asList("1 " + first, "1 " + second, "3 " + first), rows);
        // The two lists are compared as JSON text, field by field, rather than by equals.
        assertEquals(new Gson().toJson(slots), new Gson().toJson(merchant.getSummaryPerSlot(day)));

        // Cancelling the second row, the second customer's only booking, leaves one customer in
        // the slot, so 2 - 1 = 1 seat is free.
        assertTrue(merchant.cancelScheduleByMerchant(slot.getSummaryList().get(1).getBookingId()));
        slots = merchant.getSummaryPerSlot(day);
        assertEquals(Integer.valueOf(1), slots.get(slots.size() - 1).getSeatsAvailable());
    }

    /**
     * Reduces the staff to first names so that order and membership can be compared in one
     * assertion.
     */
    private static List<String> names(List<Staff> staff) {
        List<String> names = new ArrayList<>();
        for (Staff each : staff) {
            names.add(each.getFname());
        }
        return names;
    }
}
