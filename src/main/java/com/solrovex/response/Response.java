/*
 * Holds an Integer outcome code, a text message and an untyped data payload, all changeable
 * through setters; the constants give 200 and 201 for success and 400 for failure.
 */
package com.solrovex.response;

/**
 * The answer of every server call: a code, a message and the call's data.
 */
public class Response {

	public static final Integer SUCCESS_CODE = 200;
	public static final Integer SUCCESS_CODE_NEW_USER = 201;
	public static final Integer FAILURE_CODE = 400;

	private Integer responseCode;
	private String message;
	private Object data;

	/**
	 * Leaves data null; callers attach it afterwards with setData.
	 */
	public Response(Integer responseCode, String message) {
		this.responseCode = responseCode;
		this.message = message;
	}

	public Integer getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
