package com.solrovex.registration.core;

/**
 * A user registered by email. password holds the one-time code mailed at registration,
 * which login sends back.
 */
public class EmailRegistration extends RegisteredUser {

	private static final long serialVersionUID = 1L;
	private String emailId;
	private Integer regdType;
	private String password;

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public Integer getRegdType() {
		return regdType;
	}

	public void setRegdType(Integer regdType) {
		this.regdType = regdType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
