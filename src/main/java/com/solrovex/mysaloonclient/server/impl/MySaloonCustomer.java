/*
 * Customer-side client built on MySaloonClient. It searches saloons, keeps the found list and the
 * selected saloon, gathers chosen services in a MyServiceCart, and reads, books and cancels
 * bookings. Selecting a saloon through setSelectedSaloon replaces the cart. getSchedules and
 * bookSchedule then use the selected saloon's user id and the cart's selected roles. Every server
 * call goes through callPost and reads the shared response field, and the booking and search calls
 * take the user id stored by login.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrovex.capability.core.Capability;
import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.solrovex.response.Response;
import com.solrovex.serviceBooking.core.MyBookings;
import com.solrovex.serviceBooking.core.Schedule;
import com.solrovex.services.core.ServiceOffering;
import com.solrovex.utils.ObjectValidation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MySaloonCustomer extends MySaloonClient {

	public MySaloonCustomer(AppAPI appAPI) {
		super(appAPI);
	}

	/**
	 * getSchedules and bookSchedule read its selected roles, and bookSchedule empties its lists
	 * after a successful booking.
	 */
	private MyServiceCart serviceCart;
	private List<Saloon> foundSaloonList;
	private Saloon selectedSaloon;

	public MyServiceCart getServiceCart() {
		return serviceCart;
	}

	public void setServiceCart(MyServiceCart serviceCart) {
		this.serviceCart = serviceCart;
	}

	public List<Saloon> getFoundSaloonList() {
		return foundSaloonList;
	}

	public void setFoundSaloonList(List<Saloon> foundSaloonList) {
		this.foundSaloonList = foundSaloonList;
	}

	public Saloon getSelectedSaloon() {
		return selectedSaloon;
	}

	public void setSelectedSaloon(Saloon selectedSaloon) {
		this.selectedSaloon = selectedSaloon;
		// A fresh cart is made on every selection, so services picked earlier never carry over,
		// even when the same saloon is set again.
		serviceCart = new MyServiceCart();
	}

	public List<MyBookings> getMyBookings() {
		// Stays null when callPost fails.
		List<MyBookings> bookings = null;
		String url = appAPI.getUserBookings(user.getId());

		if (callPost(url, null)) {
			String output = gson.toJson(response.getData());
			bookings = gson.fromJson(output, new TypeToken<ArrayList<MyBookings>>() {
			}.getType());
		}
		return bookings;
	}

	/**
	 * Uses the same endpoint as getMyBookings and groups the bookings into one MyOrders per
	 * distinct date, whose totalPrice is the sum of its bookings' prices. Returns an empty list on
	 * failure, never null.
	 */
	public List<MyOrders> getMyOrders() {

		List<MyBookings> bookings = null;
		String url = appAPI.getUserBookings(user.getId());

		if (callPost(url, null)) {
			String output = gson.toJson(response.getData());
			bookings = gson.fromJson(output, new TypeToken<ArrayList<MyBookings>>() {
			}.getType());
		}

		// LinkedHashMap keeps dates in the order they were first seen, so the orders follow the
		// server's sequence.
		LinkedHashMap<Long, List<MyBookings>> linkedmap = new LinkedHashMap<Long, List<MyBookings>>();

		// Group bookings by date, keeping the server's order
		if (bookings != null) {
			for (MyBookings myBookings : bookings) {
				// Example: bookings dated A, B, A give keys A then B, and A holds the first and
				// third bookings.
				if (!linkedmap.containsKey(myBookings.getDate())) {
					List<MyBookings> bookingsList = new ArrayList<MyBookings>();
					bookingsList.add(myBookings);
					linkedmap.put(myBookings.getDate(), bookingsList);
				} else {
					linkedmap.get(myBookings.getDate()).add(myBookings);
				}
			}
		}

		List<MyOrders> myorders = new ArrayList<MyOrders>();

		Set<Map.Entry<Long, List<MyBookings>>> entrySet = linkedmap.entrySet();
		Iterator<Map.Entry<Long, List<MyBookings>>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {

			Map.Entry<Long, List<MyBookings>> entry = iterator.next();

			MyOrders orders = new MyOrders();
			orders.setBookings(entry.getValue());

			// Each group is created holding one booking, so the order date comes from its first
			// booking and equals the map key.
			if (entry.getValue().size() > 0) {
				orders.setOrderDate(entry.getValue().get(0).getDate());
			}

			long totalPrice = 0;
			for (MyBookings booking : entry.getValue()) {
				// Example: prices 150 and 200 on the same date give a totalPrice of 350.
				totalPrice += booking.getPrice();
			}
			orders.setTotalPrice(totalPrice);
			myorders.add(orders);

		}

		return myorders;

	}

	public List<Schedule> getSchedules(Date scheduleDate, Long staffId) {
		List<Schedule> schedules = null;
		try {
			if (ObjectValidation.validate(selectedSaloon)) {

				// Formatting and then parsing drops the time of day, so onDate is midnight of
				// scheduleDate in the default time zone; 14:30 on a day becomes 00:00 that day.
				SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");// dd/MM/yyyy
				String date = sdfDate.format(scheduleDate);
				Long onDate = sdfDate.parse(date).getTime();

				// Schedules are looked up by the selected saloon's user id and the roles chosen in
				// the cart.
				String url = appAPI.getSchedulesByRole(selectedSaloon.getUserId(), serviceCart.getSelectedRoles(), onDate, staffId);

				if (callPost(url, null)) {
					String output = gson.toJson(response.getData());
					schedules = gson.fromJson(output, new TypeToken<ArrayList<Schedule>>() {
					}.getType());
				}
			} else {
				// A local failure Response lets callers reading getResponse see why null came
				// back.
				response = new Response(Response.FAILURE_CODE, "Saloon not selected");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return schedules;
	}

	public boolean bookSchedule(Date bookDate, Date bookTime, Long staffId) {

		boolean isSuccess = false;
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");// dd/MM/yyyy
			SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

			String date = sdfDate.format(bookDate);
			Long onDate = sdfDate.parse(date).getTime();

			String time = sdfTime.format(bookTime);
			// Formatting and then parsing keeps only the clock time, so onTime is the millisecond
			// value of that time on the epoch day in the default time zone.
			Long onTime = sdfTime.parse(time).getTime();

			String url = appAPI.bookSchedulesByRole(selectedSaloon.getUserId(), user.getId(), serviceCart.getSelectedRoles(), onDate, onTime, staffId);

			isSuccess = callPost(url, null);
			if (isSuccess) {
				// Emptying the cart after a booking stops the same services from being booked
				// again. serviceList and roleList are accessed directly as fields.
				serviceCart.serviceList.clear();
				serviceCart.roleList.clear();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public boolean cancelSchedule(Long bookingId) {

		String url = appAPI.cancelSchedule(user.getId(), bookingId);

		return callPost(url, null);
	}

	public boolean findSaloons(Long distance, Double latitude, Double longitude, List<Long> roleIds, Long aircraftId, String merchantName, boolean includeAllRoles, Integer pageNumber, Integer pageSize, List<Integer> serviceStatus, String priceRange, Integer gender, String sort) {

		// The search parameters go straight into the URL, and none are checked here.
		String url = appAPI.getSearchData(user.getId(), distance, latitude, longitude, roleIds, aircraftId, merchantName, includeAllRoles, pageNumber, pageSize, serviceStatus, priceRange, gender, sort);

		boolean isSuccess = callPost(url, null);
		if (isSuccess) {
			// Search results hold Capability objects whose capType field picks the subtype: a
			// value equal to CAP_TYPE_SALOON, as a string, is read as CapabilitySaloonService.
			RuntimeTypeAdapterFactory<Capability> runTimeAdapter = RuntimeTypeAdapterFactory.of(Capability.class, "capType").registerSubtype(CapabilitySaloonService.class, String.valueOf(Capability.CAP_TYPE_SALOON));

			// This separate Gson has no DateDeserializer, so Date fields in search results get
			// Gson's default handling.
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(runTimeAdapter).create();

			// getData().toString() is parsed directly, so the data's string form must be valid
			// JSON.
			foundSaloonList = gs.fromJson(response.getData().toString(), new TypeToken<ArrayList<Saloon>>() {
			}.getType());

		} else if (foundSaloonList != null) {
			// On failure the previous results are emptied rather than kept, but a null list stays
			// null.
			foundSaloonList.clear();
		}
		return isSuccess;
	}

	public String getServicesString(Saloon saloon) {
		String serviceCaption = "";
		if (ObjectValidation.validate(saloon)) {
			List<ServiceOffering> servicesList = saloon.getServices();
			if (ObjectValidation.validate(servicesList)) {
				for (ServiceOffering service : servicesList) {
					// Each caption is followed by a comma. Example: Cut and Shave build
					// "Cut,Shave,", and the next step strips the trailing comma.
					serviceCaption += service.getService().getCaption() + ",";
				}
				serviceCaption = serviceCaption.substring(0, serviceCaption.length() - 1);
			}

		} else {
			// Records a failure response but still returns the empty string.
			response = new Response(Response.FAILURE_CODE, "Saloon not selected");
		}

		return serviceCaption;
	}

}
