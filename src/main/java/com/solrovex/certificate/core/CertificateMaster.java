/*
 * Descriptive record for a kind of certificate: a caption, an issuing authority, a certType code,
 * a rating and remarks, with versioning from VersionTimestamp. Certificate extends it, so every
 * Certificate also carries these fields.
 */
package com.solrovex.certificate.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class CertificateMaster extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	/**
	 * These are codes for certType, declared long to match the Long field. The setter does not
	 * restrict certType to them.
	 */
	public static final long TYPE_CERTIFICATE = 1;
	public static final long TYPE_LICENSE = 2;
	public static final long TYPE_QUAL = 3;
	public static final long TYPE_MEMBERSHIP = 4;

	private String caption;
	private CertificationAuthority issuingAuthority;
	private Long certType;
	/**
	 * No range or scale is enforced for rating here.
	 */
	private Long rating;
	private String remarks;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public CertificationAuthority getIssuingAuthority() {
		return issuingAuthority;
	}

	public void setIssuingAuthority(CertificationAuthority issuingAuthority) {
		this.issuingAuthority = issuingAuthority;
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
