package com.solrovex.mysaloonclient.server.impl;

import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.restconnection.RestConnection;
import standin.StandIn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clients of the tests' stand-in, posting through RestConnection as Test does.
 */
final class Clients {

    private Clients() {
    }

    static MySaloonCustomer customer() {
        return new MySaloonCustomer(new AppAPI(StandIn.url())) {
            @Override
            public Object doPost(String url, Object data) {
                return RestConnection.post(url, data);
            }

            @Override
            public Object doGet(String url) {
                return null;
            }
        };
    }

    static MySaloonMerchant merchant(long merchantId) {
        MySaloonMerchant merchant = new MySaloonMerchant(new AppAPI(StandIn.url())) {
            @Override
            public Object doPost(String url, Object data) {
                return RestConnection.post(url, data);
            }

            @Override
            public Object doGet(String url) {
                return null;
            }
        };
        EmailRegistration user = new EmailRegistration();
        user.setId(merchantId);
        merchant.setUser(user);
        return merchant;
    }

    /** A fresh email, since the stand-in keeps its data for the whole run. */
    static String email(String name) {
        return name + "." + System.nanoTime() + "@test.example";
    }

    /** Signs in with the code the stand-in mailed to the email. */
    static EmailRegistration login(MySaloonClient client, String email, String code) {
        EmailRegistration login = new EmailRegistration();
        login.setEmailId(email);
        login.setPassword(code);
        return client.login(login, null);
    }

    /** A new customer, registered and signed in. */
    static MySaloonCustomer signedIn(String name) {
        MySaloonCustomer client = customer();
        EmailRegistration registration = new EmailRegistration();
        registration.setEmailId(email(name));
        client.register("token", registration);
        login(client, registration.getEmailId(), StandIn.server().mailedCode(registration.getEmailId()));
        return client;
    }

    /** A week from now, a day every seeded saloon is open. */
    static Date nextWeek() {
        return new Date(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
    }

    static Date time(String hhmm) throws ParseException {
        return new SimpleDateFormat("HH:mm").parse(hhmm);
    }
}
