/*
 * Data object for one held certificate. It adds issue and expiry dates, a number, a scan copy
 * reference and validation details to the descriptive fields it inherits from CertificateMaster.
 * Every member is a plain field with a getter and setter and no checks, so keeping validated,
 * validatedOn and validatedBy consistent falls to the callers.
 */
package com.solrovex.certificate.core;

public class Certificate extends CertificateMaster {

	private static final long serialVersionUID = 1L;

	/**
	 * These are nullable Long timestamps, and this class never compares them with each other.
	 */
	private Long issueDate;
	private Long expiryDate;
	private Long validatedOn;
	private String number;
	private String scanCopy;
	/**
	 * This is a primitive, so it reads false until set, even when validatedOn or validatedBy
	 * already hold values.
	 */
	private boolean validated;
	private CertificationAuthority validatedBy;

	public Long getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Long issueDate) {
		this.issueDate = issueDate;
	}

	public Long getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Long expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Long getValidatedOn() {
		return validatedOn;
	}

	public void setValidatedOn(Long validatedOn) {
		this.validatedOn = validatedOn;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getScanCopy() {
		return scanCopy;
	}

	public void setScanCopy(String scanCopy) {
		this.scanCopy = scanCopy;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public CertificationAuthority getValidatedBy() {
		return validatedBy;
	}

	public void setValidatedBy(CertificationAuthority validatedBy) {
		this.validatedBy = validatedBy;
	}

}
