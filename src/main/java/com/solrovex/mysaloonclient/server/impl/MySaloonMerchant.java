/*
 * Merchant-side calls to the saloon server, made on behalf of the user held by the parent
 * MySaloonClient. Each method builds a URL through appAPI and sends it with the inherited
 * callPost. Only when that returns true does it read response.getData(), so callPost must come
 * before each read of response. Typed results come from turning that data back into JSON with gson
 * and parsing it into the target type; a failed read gives null and a failed action gives false.
 * getSlotSummaryList reshapes appointments into SlotSummary and BookingSummary objects, and
 * bookScheduleByMerchant can register an unknown customer by email before booking.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrovex.capability.core.Capability;
import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.solrovex.profile.core.MerchantInfra;
import com.solrovex.profile.core.Staff;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.registration.core.UserType;
import com.solrovex.serviceBooking.core.MyAppointments;
import com.solrovex.serviceBooking.core.ServiceBooking;
import com.solrovex.serviceBooking.core.TransactionUser;
import com.solrovex.services.core.ServiceOffering;
import com.solrovex.utils.ObjectValidation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MySaloonMerchant extends MySaloonClient {
    public MySaloonMerchant(AppAPI appAPI) {
        super(appAPI);
    }

    /**
     * Parses with its own Gson instead of the shared gson, so that the abstract Capability field
     * of each ServiceOffering can be built as the right subclass.
     */
    public List<ServiceOffering> getMyServices() {
        List<ServiceOffering> services = null;
        String url = appAPI.getProviderServices(user.getId());
        boolean result = callPost(url, null);
        if (result) {
            // The capType value in each capability's JSON picks the subtype:
            // String.valueOf(Capability.CAP_TYPE_SALOON) maps to CapabilitySaloonService, and no
            // other value is registered here.
            RuntimeTypeAdapterFactory<Capability> runTimeAdapter = RuntimeTypeAdapterFactory.of(Capability.class, "capType")
                    .registerSubtype(CapabilitySaloonService.class, String.valueOf(Capability.CAP_TYPE_SALOON));
            Gson gs = new GsonBuilder()
                    .registerTypeAdapterFactory(runTimeAdapter)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();

            System.out.println(response.getData());
            // Unlike the other reads, this parses response.getData().toString() rather than a
            // gson.toJson round trip.
            services = gs.fromJson(response.getData().toString()
                    , new TypeToken<ArrayList<ServiceOffering>>() {
                    }.getType());

            // The loop only prints. A null capability matches neither branch and prints nothing.
            for (ServiceOffering serviceOffering : services) {
                Capability cap = serviceOffering.getCapability();
                if (cap instanceof CapabilitySaloonService) {
                    System.out.println(gson.toJson(cap));
                } else if (cap instanceof Capability) {
                    System.out.println("its base capability");
                }
            }
        }
        return services;
    }

    /**
     * The single offering is wrapped in a list, so the body sent is a one-element JSON array, not
     * an object.
     */
    public boolean addService(ServiceOffering serviceOffering) {
        List<ServiceOffering> serviceOfferings = new ArrayList<>();
        serviceOfferings.add(serviceOffering);
        String input = gson.toJson(serviceOfferings);
        String url = appAPI.saveProviderServices(user.getId());
        return callPost(url, input);
    }

    public boolean deleteMyService(Long serviceOfferingId) {
        String url = appAPI.deleteProviderService(user.getId(), serviceOfferingId);
        return callPost(url, null);
    }

    public boolean saveInfra(MerchantInfra merchantInfra) {
        String input = gson.toJson(merchantInfra);
        String url = appAPI.saveMerchantInfra(user.getId());
        return callPost(url, input);
    }

    public MerchantInfra getInfra() {
        MerchantInfra merchantInfra = null;
        String url = appAPI.getMerchantInfra(user.getId());
        boolean result = callPost(url, null);
        if (result) {
            // Turning the untyped data back into JSON and parsing it again yields a MerchantInfra;
            // the other typed reads use the same round trip.
            String output = gson.toJson(response.getData());
            merchantInfra = gson.fromJson(output, MerchantInfra.class);
        }
        return merchantInfra;
    }

    public List<MyAppointments> getMyAppointments() {
        List<MyAppointments> appointments = null;
        // Passes null where getSlotSummaryList passes the start of a day.
        String url = appAPI.getAppointments(user.getId(), null);
        boolean result = callPost(url, null);
        if (result) {
            String output = gson.toJson(response.getData());
            appointments = gson.fromJson(output, new TypeToken<ArrayList<MyAppointments>>() {
            }.getType());
        }
        return appointments;
    }

    public List<SlotSummary> getSlotSummaryList(Date bookDate) {
        List<SlotSummary> slotSummaryList = null;
        List<MyAppointments> appointments = null;
        try {
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
            String date = sdfDate.format(bookDate);
            // Formatting to dd/MM/yyyy and parsing back drops the time of day. For example, 14:30
            // becomes 00:00 of the same day in the default time zone, so any time on one day gives
            // the same onDate.
            Long onDate = sdfDate.parse(date).getTime();
            String url = appAPI.getAppointments(user.getId(), onDate);
            System.out.println(url);
            boolean result = callPost(url, null);
            if (result) {
                String output = gson.toJson(response.getData());
                appointments = gson.fromJson(output, new TypeToken<ArrayList<MyAppointments>>() {
                }.getType());
            } else {
                // A failed call gives null, as the other reads do, not an empty list.
                return null;
            }
            //Convert the server data structure to the client data structure
            slotSummaryList = new ArrayList<SlotSummary>();
            // Each appointment becomes one SlotSummary. Each TransactionUser of each
            // ServiceBooking in it becomes one BookingSummary that carries its booking's role id,
            // so a slot with two bookings of one and two users gives three summaries.
            for (MyAppointments appointment : appointments) {
                SlotSummary slotSummary = new SlotSummary();
                slotSummary.setSlotTime(appointment.getTime());
                slotSummary.setSeatsAvailable(appointment.getSeatsAvailable());
                List<BookingSummary> bookingSummaryList = new ArrayList<>();

                for (ServiceBooking serviceBooking : appointment.getServiceBookingList()) {
                    for (TransactionUser tuser : serviceBooking.getUser()) {
                        BookingSummary summary = new BookingSummary();
                        summary.setBookingId(tuser.getBookingId());
                        summary.setUserId(tuser.getUserId());
                        summary.setUname(tuser.getUname());
                        summary.setStaffId(tuser.getStaffId());
                        summary.setRoleID(serviceBooking.getRoleId());
                        summary.setStaffName(tuser.getStaffName());
                        bookingSummaryList.add(summary);
                    }
                }
                slotSummary.setSummaryList(bookingSummaryList);
                slotSummaryList.add(slotSummary);
            }
        } catch (Exception e) {
            // The exception is only printed. The method then returns what was built so far, or
            // null if it failed before the list was created.
            e.printStackTrace();
        }
        return slotSummaryList;
    }

    public boolean cancelScheduleByMerchant(Long bookingId) {
        String url = appAPI.cancelScheduleByMerchant(user.getId(), bookingId);
        return callPost(url, null);
    }

    public boolean saveStaffByMerchant(Staff staff) {
        String input = gson.toJson(staff);
        String url = appAPI.saveStaff(user.getId());
        return callPost(url, input);
    }

    public List<Staff> getAvailableStaff(Date bookDate, Date bookTime) {
        List<Staff> staffList = null;
        try {
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
            String date = sdfDate.format(bookDate);
            Long onDate = sdfDate.parse(date).getTime();
            String time = sdfTime.format(bookTime);
            // Parsing a time-only string leaves the date fields at the epoch day, so onTime is the
            // time of day in milliseconds from the epoch in the default zone; in UTC, 10:30:00
            // gives 37,800,000.
            Long onTime = sdfTime.parse(time).getTime();

            String url = appAPI.getStaff(user.getId(), onDate, onTime);
            boolean result = callPost(url, null);
            if (result) {
                String output = gson.toJson(response.getData());
                staffList = gson.fromJson(output
                        , new TypeToken<ArrayList<Staff>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return staffList;
    }

    /**
     * Same read as getAvailableStaff but with no date or time. Any exception from the call or the
     * parsing leaves the result null.
     */
    public List<Staff> getStaffByMerchant() {
        List<Staff> staffList = null;
        try {
            String url = appAPI.getStaffByMerchant(user.getId());
            boolean result = callPost(url, null);
            if (result) {
                String output = gson.toJson(response.getData());
                staffList = gson.fromJson(output
                        , new TypeToken<ArrayList<Staff>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return staffList;
    }

    /**
     * Looks up by capability id alone; unlike the other calls, the URL does not carry the user's
     * id.
     */
    public List<CapabilitySaloonService> getCapabilityById(Long capabilityId) {
        List<CapabilitySaloonService> capabilitySaloonServices = null;
        String url = appAPI.getCapability(capabilityId);
        boolean result = callPost(url, null);
        if (result) {
            String output = gson.toJson(response.getData());
            capabilitySaloonServices = gson.fromJson(output
                    , new TypeToken<ArrayList<CapabilitySaloonService>>() {
                    }.getType());
        }
        return capabilitySaloonServices;
    }

    /**
     * Resolves the customer's id from the email, registering a customer first when the lookup
     * gives no valid id, then books the date and time for the given roles and staff. Returns false
     * when no id is obtained or the booking call fails.
     */
    public boolean bookScheduleByMerchant(String userEmail, Date bookDate, Date bookTime, Long staffId, List<Long> roleIds) {
        boolean isSuccess = false;
        try {
            System.out.println("date is : " + bookDate);
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
            String date = sdfDate.format(bookDate);
            Long onDate = sdfDate.parse(date).getTime();
            String time = sdfTime.format(bookTime);
            // onDate and onTime are reduced exactly as in getSlotSummaryList and
            // getAvailableStaff.
            Long onTime = sdfTime.parse(time).getTime();
            String userURL = appAPI.getUserbyRegisteredEmail(userEmail);
            Long userId = null;
            if (callPost(userURL, null)) {
                // The "%.0f" format needs the id as a floating-point number and drops its
                // fraction, so 56.0 becomes "56" and then 56L.
                userId = Long.parseLong(String.format("%.0f", response.getData()));
            }
            System.out.println("user id is : " + userId);
            // When ObjectValidation.validate rejects the id, the email is registered with regdType
            // 1 and the customer role, and on success the same lookup URL is called again.
            if (!ObjectValidation.validate(userId)) {
                EmailRegistration emailRegistration = new EmailRegistration();
                emailRegistration.setEmailId(userEmail);
                emailRegistration.setRegdType(1);
                UserType userType = new UserType();
                userType.setRoleId(UserType.ROLE_CUSTOMER);
                emailRegistration.setUserType(userType);
                String regdURL = appAPI.userRegisterEx("dummy", false);
                System.out.println("regd url is : " + regdURL);
                if (callPost(regdURL, gson.toJson(emailRegistration))) {
                    if (callPost(userURL, null)) {
                        userId = Long.parseLong(String.format("%.0f", response.getData()));
                    }
                }
            }
            // No booking is sent when registration or the second lookup gives no id.
            if (!ObjectValidation.validate(userId)) {
                return isSuccess;
            }
            String url = appAPI.bookSchedulesByRole(user.getId(), userId, roleIds, onDate, onTime, staffId);
            isSuccess = callPost(url, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * The server's per-slot summary for the date, as getSlotSummaryList computes it.
     */
    public List<SlotSummary> getSummaryPerSlot(Date scheduleDate) {
        return getSlotSummaryList(scheduleDate);
    }
}
