/*
 * A Person subtype for staff that adds no fields.
 */
package com.solrovex.profile.core;

public class Staff extends Person {

	private static final long serialVersionUID = 1L;

}
