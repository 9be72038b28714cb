/*
 * Client-side view of one appointment slot, filled by MySaloonMerchant.getSlotSummaryList:
 * slotTime and seatsAvailable come from the appointment, and summaryList holds one BookingSummary
 * per booked user.
 */
package com.solrovex.mysaloonclient.server.impl;

import java.util.List;

public class SlotSummary {
    private Long slotTime;
    private List<BookingSummary> summaryList;
    private Integer seatsAvailable;

    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(Integer seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public Long getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(Long slotTime) {
        this.slotTime = slotTime;
    }

    public List<BookingSummary> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(List<BookingSummary> summaryList) {
        this.summaryList = summaryList;
    }
}
