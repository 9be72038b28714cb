/*
 * Base client that turns app actions into server calls. Each method builds a URL through AppAPI,
 * serializes any input with Gson and sends it through callPost, which hands transport to the
 * subclass's doPost. callPost stores the parsed Response in the shared response field. Callers
 * then convert response.getData() back to JSON and parse it into the type they need. Login comes
 * first, because the later calls read user.getId() from the user that login stores.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrovex.mysaloonclient.server.ServerCommunication;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.profile.core.Person;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.response.Response;
import com.solrovex.services.core.Service;
import com.solrovex.utils.ObjectValidation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MySaloonClient implements ServerCommunication {

	protected AppAPI appAPI;

	public MySaloonClient(AppAPI appAPI) {
		this.appAPI = appAPI;
	}

	/**
	 * Registers DateDeserializer for Date fields. setGson replaces this instance for every later
	 * call.
	 */
	protected Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
			new DateDeserializer()).create();

	public Gson getGson() {
		return gson;
	}

	public void setGson(Gson gson) {
		this.gson = gson;
	}

	protected Response response;
	protected EmailRegistration user;

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public EmailRegistration getUser() {
		return user;
	}

	public void setUser(EmailRegistration user) {
		this.user = user;
	}

	/**
	 * Returns true only when the doPost output passes ObjectValidation and parses to a Response
	 * whose code is SUCCESS_CODE or SUCCESS_CODE_NEW_USER. The response field is overwritten
	 * whenever output validates, so callers must read it right after this call.
	 */
	protected boolean callPost(String url, String data) {

		boolean isSuccess = false;

		Object output = doPost(url, data);

		if (ObjectValidation.validate(output)) {
			response = gson.fromJson(output.toString(), Response.class);
			if (ObjectValidation.validate(response)
					&& response.getResponseCode().equals(
							Response.SUCCESS_CODE)) {
				isSuccess = true;
			} else if (ObjectValidation.validate(response)
					&& response.getResponseCode().equals(
							Response.SUCCESS_CODE_NEW_USER)) {
				isSuccess = true;
			}
		}

		return isSuccess;
	}

	public boolean register(String gcmToken, EmailRegistration registration) {

		String url = appAPI.userRegisterEx(gcmToken, true);
		String registrationInfo = gson.toJson(registration);

		boolean isSuccess = callPost(url, registrationInfo);

		return isSuccess;

	}

	public EmailRegistration login(EmailRegistration login, String gcmToken) {

		String url = appAPI.userLogin(gcmToken);
		String loginInfo = gson.toJson(login);

		// On failure user keeps its earlier value, so this returns the previous user or null
		// rather than a failure signal.
		boolean result = callPost(url, loginInfo);

		if (result) {
			// getData() is untyped, so it is written back to JSON and then read as
			// EmailRegistration.
			String output = gson.toJson(response.getData());
			user = gson.fromJson(output, EmailRegistration.class);
		}

		return user;
	}

	public boolean setUserType(Integer roleId) {

		// Needs a prior successful login, or user.getId() throws NullPointerException. The role is
		// sent in the URL and the body is null.
		String url = appAPI.setUserType(user.getId(), roleId);

		return callPost(url, null);
	}

	public List<Service> getMasterServices() {
		List<Service> services = null;

		String url = appAPI.getMasterServiceList(user.getId());

		if (callPost(url, null)) {
			String output = gson.toJson(response.getData());
			// The TypeToken keeps the ArrayList<Service> element type, which a plain class literal
			// would lose to erasure. services stays null when the call fails.
			services = gson.fromJson(output, new TypeToken<ArrayList<Service>>() {
			}.getType());
		}

		return services;

	}

	public boolean updateProfile(Person profile) {

		String input = gson.toJson(profile);

		String url = appAPI.saveProfile(user.getId());

		return callPost(url, input);
	}

	public Person getProfile() {
		Person person = null;

		String url = appAPI.getProfile(user.getId());

		if (callPost(url, null)) {
			String output = gson.toJson(response.getData());
			person = gson.fromJson(output, Person.class);
		}

		return person;
	}

}
