/*
 * A stand-in for the real booking REST server, which can't be had here. It answers the endpoints that the
 * client library (com.solrovex.mysaloonclient) calls, from data held in memory and seeded from
 * /standin-seed.json. It mails nothing: a one-time sign-in code is printed on the console.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.solrovex.capability.core.Capability;
import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.profile.core.MerchantInfra;
import com.solrovex.profile.core.Person;
import com.solrovex.profile.core.Staff;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.registration.core.UserType;
import com.solrovex.response.Response;
import com.solrovex.serviceBooking.core.BookingTransaction;
import com.solrovex.serviceBooking.core.MyAppointments;
import com.solrovex.serviceBooking.core.MyBookings;
import com.solrovex.serviceBooking.core.Schedule;
import com.solrovex.serviceBooking.core.ServiceBooking;
import com.solrovex.serviceBooking.core.TransactionUser;
import com.solrovex.services.core.ProviderServiceTimings;
import com.solrovex.services.core.Service;
import com.solrovex.services.core.ServiceOffering;
import com.solrovex.utils.Status;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stand-in server: POST http://localhost:PORT/mysaloon/...; each endpoint answers a Response with HTTP 200.
 * Dates are ms at 00:00 of a day and times ms of a time of day on 1 Jan 1970, both in the default time zone.
 */
public class BookingServer {

    private static final String CONTEXT = "/mysaloon";
    private static final long SLOT_MS = 30 * 60 * 1000L;
    private static final List<String> MERCHANT_CALLS = List.of("/getuserservices", "/aeroapp/saveaeroservices",
            "/aeroapp/deleteservice", "/saveMerchantInfra", "/getMerchantInfra", "/saveStaff", "/getMerchantStaff",
            "/getAvailableStaff");

    /** Reads and writes capabilities typed by capType, keeping the field. */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(Capability.class, "capType", true)
                    .registerSubtype(CapabilitySaloonService.class, String.valueOf(Capability.CAP_TYPE_SALOON)))
            .create();

    private final HttpServer http;
    private final List<Service> masterServices;
    private final Map<Long, Merchant> merchants = new LinkedHashMap<>();
    private final Map<Long, EmailRegistration> users = new LinkedHashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Random random = new Random();
    private long nextUserId = 100;
    private long nextId = 1000;

    /** A saloon as the stand-in keeps it: its place, seats, offerings and staff. */
    static class Merchant {
        Long id;
        String emailId;
        String name;
        double latitude;
        double longitude;
        Integer seats;
        List<String> hours;
        List<SeedOffering> services;
        List<String> staff;
        transient MerchantInfra infra = new MerchantInfra();
        transient List<ServiceOffering> offerings = new ArrayList<>();
        transient List<Staff> staffList = new ArrayList<>();
    }

    /** An offering in the seed: opening hours "09:00-20:00" per weekday, Sunday first. */
    static class SeedOffering {
        Long role;
        String caption;
        Long price;
        Long duration;
        List<String> hours;
    }

    static class Seed {
        List<Service> masterServices;
        List<Merchant> merchants;
    }

    /** One role booked by one customer in one slot. */
    static class Booking {
        long id;
        Long merchantId;
        Long userId;
        Long roleId;
        Long date;
        Long time;
        Long staffId;
        Long price;
        String caption;
        int status = BookingTransaction.BOOKING_BOOKED;
    }

    private BookingServer(int port) throws IOException, ParseException {
        Seed seed;
        try (Reader reader = new InputStreamReader(BookingServer.class.getResourceAsStream("/standin-seed.json"),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        masterServices = seed.masterServices;
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        for (Merchant m : seed.merchants) {
            m.infra.setSeats(m.seats);
            for (SeedOffering s : m.services) {
                CapabilitySaloonService cap = new CapabilitySaloonService();
                cap.setId(nextId++);
                cap.setCapType(Capability.CAP_TYPE_SALOON);
                cap.setPrice(s.price);
                cap.setDuration(s.duration);
                List<ProviderServiceTimings> timings = new ArrayList<>();
                List<String> hours = s.hours != null ? s.hours : m.hours;
                for (int day = 0; day < hours.size(); day++) {
                    String[] openClose = hours.get(day).split("-");
                    ProviderServiceTimings timing = new ProviderServiceTimings();
                    timing.setDayId(ProviderServiceTimings.DAY_SUNDAY + day);
                    timing.setOpenTime(hhmm.parse(openClose[0]).getTime());
                    timing.setCloseTime(hhmm.parse(openClose[1]).getTime());
                    timings.add(timing);
                }
                ServiceOffering offering = new ServiceOffering();
                offering.setId(nextId++);
                offering.setCaption(s.caption);
                offering.setService(master(s.role));
                offering.setCapability(cap);
                offering.setTimings(timings);
                offering.setStatus(Status.STATUS_ACTIVE);
                m.offerings.add(offering);
            }
            for (String name : m.staff) {
                Staff staff = new Staff();
                staff.setId(nextId++);
                staff.setFname(name);
                m.staffList.add(staff);
            }
            EmailRegistration user = new EmailRegistration();
            user.setId(m.id);
            user.setEmailId(m.emailId);
            Person profile = new Person();
            profile.setFname(m.name);
            user.setProfile(profile);
            users.put(m.id, user);
            merchants.put(m.id, m);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(CONTEXT, this::handle);
        http.start();
    }

    /** Starts a stand-in on the loopback address; port 0 takes a free port. */
    public static BookingServer start(int port) {
        try {
            return new BookingServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ParseException e) {
            throw new IllegalStateException("Bad opening hours in the seed", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time code mailed to the email, or null. */
    public synchronized String mailedCode(String emailId) {
        return mailedCodes.get(emailId);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8083);
        BookingServer server = start(port);
        System.out.println("Booking server stand-in listening on http://localhost:" + server.getPort() + CONTEXT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Response response;
        int status = 200;
        try {
            response = answer(path, query(exchange.getRequestURI().getRawQuery()), body);
            if (response == null) {
                status = 404;
                response = fail("No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            response = fail("Bad request: " + e);
        }
        byte[] out = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized Response answer(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/service/userRegisterEx":
                return register(gson.fromJson(body, EmailRegistration.class), Boolean.parseBoolean(q.get("isSendMail")));
            case "/service/userLogin":
                return login(gson.fromJson(body, EmailRegistration.class));
            case "/service/setusertype":
                return setUserType(users.get(num(q, "userId")), num(q, "roleId"));
            case "/service/getListOfServiceTemplates":
                return ok("Master services", masterServices);
            case "/service/getUserbyRegisteredEmail":
                EmailRegistration byEmail = userByEmail(q.get("emailId"));
                return byEmail == null ? fail("No user with this email") : ok("User found", byEmail.getId());
            case "/profile/saveperson":
                return saveProfile(users.get(num(q, "userId")), gson.fromJson(body, Person.class));
            case "/profile/getperson":
                EmailRegistration user = users.get(num(q, "userId"));
                return user == null ? fail("Unknown user") : ok("Profile", user.getProfile());
            case "/search/getsearchdata":
                return search(q);
            case "/slot/getSchedulesByRole":
                return schedules(q);
            case "/slot/bookSchedulesByRole":
                return book(q);
            case "/slot/cancelSchedule":
                return cancel(num(q, "userId"), num(q, "bookingId"), false);
            case "/slot/cancelScheduleMerchant":
                return cancel(num(q, "userId"), num(q, "bookingId"), true);
            case "/slot/getUserBookings":
                return userBookings(users.get(num(q, "userid")));
            case "/slot/getAppointments":
                return appointments(merchants.get(num(q, "mid")), num(q, "onDate"));
            case "/getCapability":
                return capabilities(nums(q.get("capabilityIds")));
            default:
                return merchantCall(path, q, body);
        }
    }

    /** The calls a merchant makes about its own saloon. */
    private Response merchantCall(String path, Map<String, String> q, String body) {
        if (!MERCHANT_CALLS.contains(path)) {
            return null;
        }
        Merchant m = merchants.get(num(q, path.equals("/getuserservices") || path.startsWith("/aeroapp/") ? "userId" : "mid"));
        if (m == null) {
            return fail("Unknown merchant");
        }
        switch (path) {
            case "/getuserservices":
                return ok("Services", gson.toJson(m.offerings));
            case "/aeroapp/saveaeroservices":
                return saveServices(m, gson.fromJson(body, new TypeToken<List<ServiceOffering>>() {
                }.getType()));
            case "/aeroapp/deleteservice":
                Long serviceId = num(q, "serviceId");
                return m.offerings.removeIf(o -> o.getId().equals(serviceId))
                        ? ok("Service deleted", serviceId) : fail("No such service");
            case "/saveMerchantInfra":
                MerchantInfra infra = gson.fromJson(body, MerchantInfra.class);
                if (infra == null || infra.getSeats() == null) {
                    return fail("Seats missing");
                }
                m.infra = infra;
                return ok("Infra saved", infra);
            case "/getMerchantInfra":
                return ok("Infra", m.infra);
            case "/saveStaff":
                return saveStaff(m, gson.fromJson(body, Staff.class));
            case "/getMerchantStaff":
                return ok("Staff", m.staffList);
            default: // "/getAvailableStaff"
                Long onDate = num(q, "onDate");
                Long onTime = num(q, "onTime");
                List<Staff> free = new ArrayList<>();
                for (Staff staff : m.staffList) {
                    if (active(m.id, onDate, onTime).stream().noneMatch(b -> staff.getId().equals(b.staffId))) {
                        free.add(staff);
                    }
                }
                return ok("Available staff", free);
        }
    }

    private Response register(EmailRegistration registration, boolean isSendMail) {
        if (registration == null || registration.getEmailId() == null || registration.getEmailId().trim().isEmpty()) {
            return fail("Email missing");
        }
        EmailRegistration user = userByEmail(registration.getEmailId());
        Response response = new Response(Response.SUCCESS_CODE, "Already registered");
        if (user == null) {
            user = new EmailRegistration();
            user.setId(nextUserId++);
            user.setEmailId(registration.getEmailId());
            user.setRegdType(registration.getRegdType());
            user.setUserType(registration.getUserType());
            user.setProfile(registration.getProfile() != null ? registration.getProfile() : new Person());
            users.put(user.getId(), user);
            response = new Response(Response.SUCCESS_CODE_NEW_USER, "Registered");
        }
        if (isSendMail) {
            String code = String.valueOf(100000 + random.nextInt(900000));
            mailedCodes.put(user.getEmailId(), code);
            System.out.println("Stand-in mailed one-time code " + code + " to " + user.getEmailId());
        }
        response.setData(user);
        return response;
    }

    private Response login(EmailRegistration login) {
        EmailRegistration user = login == null ? null : userByEmail(login.getEmailId());
        if (user == null || login.getPassword() == null
                || !login.getPassword().equals(mailedCodes.get(user.getEmailId()))) {
            return fail("Wrong email or one-time code");
        }
        return ok("Signed in", user);
    }

    private Response setUserType(EmailRegistration user, Long roleId) {
        if (user == null || roleId == null) {
            return fail("Unknown user or role");
        }
        if (user.getUserType() == null) {
            user.setUserType(new UserType());
        }
        user.getUserType().setRoleId(roleId.intValue());
        return ok("User type set", user);
    }

    private Response saveProfile(EmailRegistration user, Person profile) {
        if (user == null || profile == null) {
            return fail("Unknown user or no profile");
        }
        user.setProfile(profile);
        return ok("Profile saved", profile);
    }

    private Response search(Map<String, String> q) {
        Long distance = num(q, "distance");
        String latitude = q.get("latitude");
        String longitude = q.get("longitude");
        List<Long> roles = nums(q.get("roleId"));
        String name = q.get("merchantName");
        List<Saloon> found = new ArrayList<>();
        for (Merchant m : merchants.values()) {
            if (distance != null && latitude != null && longitude != null
                    && km(Double.parseDouble(latitude), Double.parseDouble(longitude), m.latitude, m.longitude) > distance) {
                continue;
            }
            if (!roles.isEmpty() && m.offerings.stream().noneMatch(o -> roles.contains(role(o)))) {
                continue;
            }
            if (name != null && !m.name.toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            Saloon saloon = new Saloon();
            saloon.setUserId(m.id);
            saloon.setName(m.name);
            saloon.setServices(m.offerings);
            saloon.setStaff(m.staffList);
            found.add(saloon);
        }
        Long pageNumber = num(q, "pageNumber");
        Long pageSize = num(q, "pageSize");
        if (pageSize != null && pageSize > 0) {
            int from = (int) Math.min(found.size(), (pageNumber == null ? 0 : pageNumber) * pageSize);
            found = found.subList(from, (int) Math.min(found.size(), from + pageSize));
        }
        return found.isEmpty() ? fail("No saloons found") : ok("Saloons found", gson.toJson(found));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Response schedules(Map<String, String> q) {
        Merchant m = merchants.get(num(q, "mid"));
        Long onDate = num(q, "onDate");
        if (m == null || onDate == null) {
            return fail("Unknown merchant or no date");
        }
        return ok("Schedules", slots(m, nums(q.get("roleId")), onDate, num(q, "staffId")));
    }

    /** A slot every 30 minutes of the opening hours, on onDate's weekday, of the offerings of the roles. */
    private List<Schedule> slots(Merchant m, List<Long> roles, Long onDate, Long staffId) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(onDate);
        Long day = (long) calendar.get(Calendar.DAY_OF_WEEK);
        TreeSet<Long> times = new TreeSet<>();
        for (ServiceOffering o : m.offerings) {
            if ((roles.isEmpty() || roles.contains(role(o))) && o.getTimings() != null) {
                for (ProviderServiceTimings t : o.getTimings()) {
                    if (day.equals(t.getDayId())) {
                        for (long time = t.getOpenTime(); time < t.getCloseTime(); time += SLOT_MS) {
                            times.add(time);
                        }
                    }
                }
            }
        }
        List<Schedule> schedules = new ArrayList<>();
        for (Long time : times) {
            Set<Long> customers = new HashSet<>();
            boolean staffBooked = false;
            for (Booking b : active(m.id, onDate, time)) {
                customers.add(b.userId);
                staffBooked |= staffId != null && staffId != 0 && staffId.equals(b.staffId);
            }
            Schedule schedule = new Schedule();
            schedule.setFromTime(time);
            schedule.setStatus(staffBooked || customers.size() >= m.infra.getSeats()
                    ? Schedule.UNAVAILABLE : Schedule.AVAILABLE);
            schedules.add(schedule);
        }
        return schedules;
    }

    private Response book(Map<String, String> q) {
        Merchant m = merchants.get(num(q, "mid"));
        Long userId = num(q, "userId");
        List<Long> roles = new ArrayList<>(new LinkedHashSet<>(nums(q.get("roleId"))));
        Long onDate = num(q, "onDate");
        Long onTime = num(q, "onTime");
        Long staffId = num(q, "staffId");
        if (m == null || !users.containsKey(userId)) {
            return fail("Unknown merchant or user");
        }
        if (roles.isEmpty() || onDate == null || onTime == null) {
            return fail("Services, date and time are needed");
        }
        for (Long role : roles) {
            if (offering(m, role) == null) {
                return fail("The saloon doesn't offer service " + role);
            }
        }
        if (staffId != null && staffId != 0 && m.staffList.stream().noneMatch(s -> staffId.equals(s.getId()))) {
            return fail("Unknown staff");
        }
        if (slots(m, roles, onDate, staffId).stream().noneMatch(
                s -> s.getFromTime().equals(onTime) && s.getStatus() == Schedule.AVAILABLE)) {
            return fail("This slot is not available");
        }
        List<MyBookings> made = new ArrayList<>();
        for (Long role : roles) {
            ServiceOffering offering = offering(m, role);
            Booking b = new Booking();
            b.id = nextId++;
            b.merchantId = m.id;
            b.userId = userId;
            b.roleId = role;
            b.date = onDate;
            b.time = onTime;
            b.staffId = staffId != null && staffId != 0 ? staffId : null;
            b.price = offering.getCapability() instanceof CapabilitySaloonService
                    ? ((CapabilitySaloonService) offering.getCapability()).getPrice() : null;
            b.caption = offering.getService().getCaption();
            bookings.add(b);
            made.add(myBooking(b));
        }
        return ok("Booked", made);
    }

    private Response cancel(Long userId, Long bookingId, boolean byMerchant) {
        for (Booking b : bookings) {
            if (Objects.equals(bookingId, b.id) && Objects.equals(userId, byMerchant ? b.merchantId : b.userId)) {
                if (b.status != BookingTransaction.BOOKING_BOOKED) {
                    return fail("The booking is not active");
                }
                b.status = byMerchant ? BookingTransaction.BOOKING_CANCELLED_BY_MERCHANT
                        : BookingTransaction.BOOKING_CANCELLED_BY_USER;
                return ok("Booking cancelled", myBooking(b));
            }
        }
        return fail("No such booking");
    }

    private Response userBookings(EmailRegistration user) {
        if (user == null) {
            return fail("Unknown user");
        }
        List<MyBookings> list = new ArrayList<>();
        for (Booking b : sorted(bookings)) {
            if (b.userId.equals(user.getId())) {
                list.add(myBooking(b));
            }
        }
        return ok("Bookings", list);
    }

    private MyBookings myBooking(Booking b) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        MyBookings booking = new MyBookings();
        booking.setBookingId(b.id);
        booking.setDate(b.date);
        booking.setTime(b.time);
        booking.setStatus(b.status == BookingTransaction.BOOKING_BOOKED && b.date < today.getTimeInMillis()
                ? BookingTransaction.BOOKING_COMPLETED : b.status);
        booking.setPrice(b.price);
        booking.setSaloonName(merchants.get(b.merchantId).name);
        booking.setServiceCaption(b.caption);
        booking.setStaffName(staffName(b));
        return booking;
    }

    /** One MyAppointments per booked date and time, with a ServiceBooking per role booked there. */
    private Response appointments(Merchant m, Long onDate) {
        if (m == null) {
            return fail("Unknown merchant");
        }
        Map<String, List<Booking>> slots = new LinkedHashMap<>();
        for (Booking b : sorted(active(m.id, onDate, null))) {
            slots.computeIfAbsent(b.date + " " + b.time, k -> new ArrayList<>()).add(b);
        }
        List<MyAppointments> list = new ArrayList<>();
        for (List<Booking> slot : slots.values()) {
            Set<Long> customers = new HashSet<>();
            Map<Long, ServiceBooking> perRole = new LinkedHashMap<>();
            for (Booking b : slot) {
                customers.add(b.userId);
                ServiceBooking serviceBooking = perRole.computeIfAbsent(b.roleId, role -> {
                    ServiceBooking created = new ServiceBooking();
                    created.setRoleId(role);
                    created.setPrice(b.price);
                    created.setSeatsBooked(0);
                    created.setUser(new ArrayList<>());
                    return created;
                });
                EmailRegistration customer = users.get(b.userId);
                TransactionUser user = new TransactionUser();
                user.setBookingId(b.id);
                user.setUserId(b.userId);
                user.setUname(customer.getProfile() != null && customer.getProfile().getFname() != null
                        ? customer.getProfile().getFname() : customer.getEmailId());
                user.setStaffId(b.staffId);
                user.setStaffName(staffName(b));
                serviceBooking.getUser().add(user);
                serviceBooking.setSeatsBooked(serviceBooking.getSeatsBooked() + 1);
            }
            MyAppointments appointment = new MyAppointments();
            appointment.setTime(slot.get(0).time);
            appointment.setSeatsAvailable(m.infra.getSeats() - customers.size());
            appointment.setServiceBookingList(new ArrayList<>(perRole.values()));
            list.add(appointment);
        }
        return ok("Appointments", list);
    }

    private Response saveServices(Merchant m, List<ServiceOffering> offerings) {
        if (offerings == null || offerings.isEmpty()) {
            return fail("No services");
        }
        for (ServiceOffering o : offerings) {
            if (o.getCapability() != null && o.getCapability().getId() == null) {
                o.getCapability().setId(nextId++);
            }
            int index = -1;
            for (int i = 0; i < m.offerings.size(); i++) {
                if (m.offerings.get(i).getId().equals(o.getId())) {
                    index = i;
                }
            }
            if (index >= 0) {
                m.offerings.set(index, o);
            } else {
                o.setId(nextId++);
                m.offerings.add(o);
            }
        }
        return ok("Services saved", offerings);
    }

    private Response saveStaff(Merchant m, Staff staff) {
        if (staff == null) {
            return fail("No staff");
        }
        if (!m.staffList.removeIf(s -> s.getId().equals(staff.getId()))) {
            staff.setId(nextId++);
        }
        m.staffList.add(staff);
        return ok("Staff saved", staff);
    }

    private Response capabilities(List<Long> ids) {
        List<CapabilitySaloonService> found = new ArrayList<>();
        for (Merchant m : merchants.values()) {
            for (ServiceOffering o : m.offerings) {
                if (o.getCapability() instanceof CapabilitySaloonService && ids.contains(o.getCapability().getId())) {
                    found.add((CapabilitySaloonService) o.getCapability());
                }
            }
        }
        return found.isEmpty() ? fail("No such capability") : ok("Capabilities", found);
    }

    /** The merchant's booked (not cancelled) bookings, on the date and at the time when given. */
    private List<Booking> active(Long merchantId, Long date, Long time) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.status == BookingTransaction.BOOKING_BOOKED && b.merchantId.equals(merchantId)
                    && (date == null || date.equals(b.date)) && (time == null || time.equals(b.time))) {
                list.add(b);
            }
        }
        return list;
    }

    private static List<Booking> sorted(List<Booking> list) {
        List<Booking> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparing((Booking b) -> b.date).thenComparing(b -> b.time).thenComparing(b -> b.id));
        return copy;
    }

    private String staffName(Booking b) {
        for (Staff staff : merchants.get(b.merchantId).staffList) {
            if (staff.getId().equals(b.staffId)) {
                return staff.getFname();
            }
        }
        return null;
    }

    private Service master(Long role) {
        for (Service service : masterServices) {
            if (service.getRole().equals(role)) {
                return service;
            }
        }
        throw new IllegalStateException("No master service of role " + role);
    }

    private static ServiceOffering offering(Merchant m, Long role) {
        for (ServiceOffering o : m.offerings) {
            if (role.equals(role(o))) {
                return o;
            }
        }
        return null;
    }

    private static Long role(ServiceOffering o) {
        return o.getService() == null ? null : o.getService().getRole();
    }

    private EmailRegistration userByEmail(String emailId) {
        for (EmailRegistration user : users.values()) {
            if (user.getEmailId() != null && user.getEmailId().equals(emailId)) {
                return user;
            }
        }
        return null;
    }

    private static Response ok(String message, Object data) {
        Response response = new Response(Response.SUCCESS_CODE, message);
        response.setData(data);
        return response;
    }

    private static Response fail(String message) {
        return new Response(Response.FAILURE_CODE, message);
    }

    /** The query's parameters, decoded as a form is, so a "+" is a space. */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** A number parameter; absent, empty or "null" gives null. */
    private static Long num(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null || value.isEmpty() || value.equals("null") ? null : Long.valueOf(value);
    }

    private static List<Long> nums(String commaList) {
        List<Long> list = new ArrayList<>();
        if (commaList != null && !commaList.isEmpty()) {
            for (String item : commaList.split(",")) {
                list.add(Long.valueOf(item.trim()));
            }
        }
        return list;
    }
}
