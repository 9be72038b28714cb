package com.solrovex.mysaloonclient.server;

/**
 * Transport contract: POST a payload or GET a URL, and get back raw output as an Object.
 */
public interface ServerCommunication {

	public Object doPost(String url, Object data);

	public Object doGet(String url);

}
