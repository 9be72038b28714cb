/*
 * Checks how MySaloonCustomer reacts to server answers, with no network involved. answering()
 * subclasses the client so that each doPost returns the next queued JSON string, doGet returns
 * null, and the user has id 100. answer() wraps a code, a message "m" plus that code, and raw data
 * JSON into the envelope the client parses. Each test then inspects what the client kept: the
 * success flag, the last response, grouped orders, or the found saloon list.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.Gson;
import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.registration.core.EmailRegistration;
import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the client's calls rest on, with the server's answers given in turn (none left: no answer).
 */
public class ClientRulesTest {

    private static MySaloonCustomer answering(String... answers) {
        // poll() returns null once the queue is drained, so any call past the given answers sees
        // no answer at all.
        final Deque<String> queue = new ArrayDeque<>(Arrays.asList(answers));
        MySaloonCustomer client = new MySaloonCustomer(new AppAPI("http://server.test/mysaloon")) {
            @Override
            public Object doPost(String url, Object data) {
                return queue.poll();
            }

            @Override
            public Object doGet(String url) {
                return null;
            }
        };
        EmailRegistration user = new EmailRegistration();
        user.setId(100L);
        client.setUser(user);
        return client;
    }

    private static String answer(int code, String dataJson) {
        // dataJson is spliced in unquoted, so callers pass JSON text. For example, answer(400,
        // "null") gives {"responseCode":400,"message":"m400","data":null}.
        return "{\"responseCode\":" + code + ",\"message\":\"m" + code + "\",\"data\":" + dataJson + "}";
    }

    @Test
    public void callPostSucceedsOnTheTwoSuccessCodesOnlyAndKeepsTheFailureMessage() {
        // The three answers are consumed in call order: 200 and 201 count as success, 400 as
        // failure, and the fourth call finds the queue empty.
        MySaloonCustomer client = answering(answer(200, "null"), answer(201, "null"), answer(400, "null"));
        assertTrue(client.callPost("url", null));
        assertTrue(client.callPost("url", null));
        assertFalse(client.callPost("url", null));
        assertEquals("m400", client.getResponse().getMessage());
        // With no answer left the call still fails, and the earlier 400 response stays readable
        // rather than being replaced.
        assertFalse(client.callPost("url", null));
        assertEquals("m400", client.getResponse().getMessage());
    }

    @Test
    public void getMyOrdersGroupsByDateInTheServersOrderAndSumsEachDatesPrices() {
        // Traced: bookings 1 and 3 share date 100, so they form the first order with 30000 + 20000
        // = 50000; booking 2 alone forms the order for date 200 with 5000. Groups follow each
        // date's first appearance, and bookings keep their order inside a group.
        MySaloonCustomer client = answering(answer(200, "[{\"bookingId\":1,\"date\":100,\"price\":30000},"
                + "{\"bookingId\":2,\"date\":200,\"price\":5000},{\"bookingId\":3,\"date\":100,\"price\":20000}]"));
        List<MyOrders> orders = client.getMyOrders();
        assertEquals(2, orders.size());
        assertEquals(Long.valueOf(100), orders.get(0).getOrderDate());
        assertEquals(Long.valueOf(50000), orders.get(0).getTotalPrice());
        assertEquals(Long.valueOf(3), orders.get(0).getBookings().get(1).getBookingId());
        assertEquals(Long.valueOf(200), orders.get(1).getOrderDate());
        assertEquals(Long.valueOf(5000), orders.get(1).getTotalPrice());
        // A failed answer yields an empty list rather than null.
        assertTrue(answering(answer(400, "null")).getMyOrders().isEmpty());
    }

    @Test
    public void findSaloonsTypesCapabilitiesByCapTypeAndClearsTheResultsOnFailure() {
        String saloons = "[{\"userId\":56,\"name\":\"A\",\"services\":[{\"capability\":"
                + "{\"capType\":101,\"id\":9,\"price\":30000,\"duration\":60}}]}]";
        // Gson turns the saloon array into a quoted JSON string, so data holds text that
        // findSaloons must parse a second time.
        MySaloonCustomer client = answering(answer(200, new Gson().toJson(saloons)), answer(400, "null"));
        assertTrue(client.findSaloons(10L, 0.3, 32.5, null, null, null, true, 0, 10, null, null, null, null));
        // The capability comes back as CapabilitySaloonService, a subtype chosen from its capType
        // field, so price and duration survive.
        CapabilitySaloonService capability = (CapabilitySaloonService) client.getFoundSaloonList().get(0)
                .getServices().get(0).getCapability();
        assertEquals(Long.valueOf(30000), capability.getPrice());
        assertEquals(Long.valueOf(60), capability.getDuration());

        // The failed search must also empty the list left by the successful one.
        assertFalse(client.findSaloons(10L, 0.3, 32.5, null, null, null, true, 0, 10, null, null, null, null));
        assertTrue(client.getFoundSaloonList().isEmpty());
    }
}
