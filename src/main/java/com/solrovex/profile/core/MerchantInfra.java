package com.solrovex.profile.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

/**
 * The saloon's infrastructure: seats is how many customers it serves at one time.
 */
public class MerchantInfra extends VersionTimestamp {

	private static final long serialVersionUID = 1L;
	private Integer seats;

	public Integer getSeats() {
		return seats;
	}

	public void setSeats(Integer seats) {
		this.seats = seats;
	}

}
