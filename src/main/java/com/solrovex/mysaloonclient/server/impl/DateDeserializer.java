/*
 * Gson hook that turns a JSON number of epoch milliseconds into a Date.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a date that the server sends as milliseconds since the epoch.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// A runtime failure from getAsLong, such as one caused by a non-numeric string, is
		// rethrown as JsonParseException with the element shown, so Gson reports it as bad input.
		try {
			return new Date(json.getAsLong());
		} catch (RuntimeException e) {
			throw new JsonParseException("Not a date in ms: " + json, e);
		}
	}

}
