/*
 * Manual run that builds a merchant, a plain client and a customer, each sending over
 * RestConnection, then fetches the merchant's services.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.restconnection.RestConnection;
import com.solrovex.services.core.ServiceOffering;

import java.util.Date;
import java.util.List;

public class Test {
    public static void main(String [] args) {
        EmailRegistration er = new EmailRegistration();
        // Merchant methods put user.getId() into their URLs, so once setUser attaches this
        // registration, id 56 is the merchant the calls act for.
        er.setId(56L);
        // MySaloonMerchant and the other clients are abstract. Each one here is an anonymous
        // subclass whose doPost and doGet go through RestConnection's post and get.
        MySaloonMerchant merchant = new MySaloonMerchant(new AppAPI("http://localhost:8083/mysaloon")) {
            @Override
            public Object doPost(String url, Object data) {
                return RestConnection.post(url, data);
            }

            @Override
            public Object doGet(String url) {
                return RestConnection.get(url);
            }
        };
        merchant.setUser(er);
        MySaloonClient client = new MySaloonClient(new AppAPI("http://localhost:8083/mysaloon")) {
            @Override
            public Object doPost(String url, Object data) {
                return RestConnection.post(url, data);
            }

            @Override
            public Object doGet(String url) {
                return RestConnection.get(url);
            }
        };

        MySaloonCustomer customer = new MySaloonCustomer(new AppAPI("http://localhost:8083/mysaloon")) {
            @Override
            public Object doPost(String url, Object data) {
                return RestConnection.post(url, data);
            }

            @Override
            public Object doGet(String url) {
                return RestConnection.get(url);
            }
        };
        Date bookDate = new Date(1501266600000L);
        // getMyServices prints the raw response data and each parsed capability, so the results of
        // this call appear on standard output.
        List<ServiceOffering> serviceOfferingList = merchant.getMyServices();


    }
}
