package com.solrovex.mysaloon.core;

import com.solrovex.capability.core.Capability;

/**
 * A saloon offering's capability, tagged with capType CAP_TYPE_SALOON; duration is in minutes.
 */
public class CapabilitySaloonService extends Capability {

	private static final long serialVersionUID = 1L;
	private Long price;
	private Long duration;

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

}
