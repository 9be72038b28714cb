/*
 * Plain data holder for one saloon: its user id, name, the service offerings it lists and its
 * staff. Nothing here sets defaults or checks values, and the lists are stored as given, so
 * callers share them.
 */
package com.solrovex.mysaloonclient.core;

import java.util.List;
import com.solrovex.profile.core.Staff;
import com.solrovex.services.core.ServiceOffering;

public class Saloon {

	private Long userId;
	private String name;
	private List<ServiceOffering> services;
	private List<Staff> staff;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ServiceOffering> getServices() {
		return services;
	}

	public void setServices(List<ServiceOffering> services) {
		this.services = services;
	}

	public List<Staff> getStaff() {
		return staff;
	}

	public void setStaff(List<Staff> staff) {
		this.staff = staff;
	}

}
