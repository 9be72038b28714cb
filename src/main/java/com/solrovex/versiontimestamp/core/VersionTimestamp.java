package com.solrovex.versiontimestamp.core;

import java.io.Serializable;

/**
 * Base of the core classes: the persistent id that every stored object carries.
 */
public class VersionTimestamp implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
