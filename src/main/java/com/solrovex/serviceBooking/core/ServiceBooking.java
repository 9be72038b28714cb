/*
 * Carries one booking record: price, role id, seats booked and cancelled, and the TransactionUser
 * entries involved, each held as given with no checks.
 */
package com.solrovex.serviceBooking.core;

import java.util.List;

public class ServiceBooking {

  /**
   * The fields are boxed types, so an unset value is null rather than zero.
   */
  private Long                  price;
  private Long                  roleId;
  private Integer               seatsBooked;
  private Integer               seatsCancelled;
  private List<TransactionUser> user;

  public Long getPrice() {
    return price;
  }

  public void setPrice(Long price) {
    this.price = price;
  }

  public Long getRoleId() {
    return roleId;
  }

  public void setRoleId(Long roleId) {
    this.roleId = roleId;
  }

  public Integer getSeatsBooked() {
    return seatsBooked;
  }

  public void setSeatsBooked(Integer seatsBooked) {
    this.seatsBooked = seatsBooked;
  }

  public Integer getSeatsCancelled() {
    return seatsCancelled;
  }

  public void setSeatsCancelled(Integer seatsCancelled) {
    this.seatsCancelled = seatsCancelled;
  }

  /**
   * Returns the stored list itself, so changes made through it change this booking.
   */
  public List<TransactionUser> getUser() {
    return user;
  }

  public void setUser(List<TransactionUser> user) {
    this.user = user;
  }
}
