/*
 * Records one day's open and close times for a provider service, with the day given as a number.
 */
package com.solrovex.services.core;

import com.solrovex.versiontimestamp.core.VersionTimestamp;

/**
 *
 * Provider service time class
 *
 */
public class ProviderServiceTimings extends VersionTimestamp {

  private static final long serialVersionUID = 1L;

  /**
   * Day numbers run from 1 for Sunday to 7 for Saturday, the same numbering as
   * java.util.Calendar's day-of-week constants.
   */
  public static final long DAY_SUNDAY        = 1;
  public static final long DAY_MONDAY        = 2;
  public static final long DAY_TUESDAY       = 3;
  public static final long DAY_WEDNESDAY     = 4;
  public static final long DAY_THURSDAY      = 5;
  public static final long DAY_FRIDAY        = 6;
  public static final long DAY_SATURDAY      = 7;

  private Long              dayId;
  private Long              openTime;
  private Long              closeTime;

  public Long getDayId() {
    return dayId;
  }

  /**
   * Takes any Long; nothing here checks it against the day constants or checks that openTime is
   * before closeTime.
   */
  public void setDayId(Long dayId) {
    this.dayId = dayId;
  }

  public Long getOpenTime() {
    return openTime;
  }

  public void setOpenTime(Long openTime) {
    this.openTime = openTime;
  }

  public Long getCloseTime() {
    return closeTime;
  }

  public void setCloseTime(Long closeTime) {
    this.closeTime = closeTime;
  }

}
