/*
 * Describes an authority with a caption, an address, a certType code, a rating and remarks.
 * Certificate uses it both as issuingAuthority and as validatedBy.
 */
package com.solrovex.certificate.core;

import com.solrovex.profile.core.AddressDetails;
import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class CertificationAuthority extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	/**
	 * These are codes for certType that separate an issuer from a validator. Nothing here stops
	 * one record from filling both roles.
	 */
	public static final long CERT_ISSUER = 1;
	public static final long CERT_VALIDATOR = 2;
	private String caption;
	private AddressDetails address;
	private Long certType;
	private Long rating;
	private String remarks;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public AddressDetails getAddress() {
		return address;
	}

	public void setAddress(AddressDetails address) {
		this.address = address;
	}

	public Long getCertType() {
		return certType;
	}

	public void setCertType(Long certType) {
		this.certType = certType;
	}

	public Long getRating() {
		return rating;
	}

	public void setRating(Long rating) {
		this.rating = rating;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}
