/*
 * Versioned, timestamped address record that adds no fields to its base.
 */
package com.solrovex.profile.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

public class AddressDetails extends VersionTimestamp {

	private static final long serialVersionUID = 1L;

}
