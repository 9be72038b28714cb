/*
 * Describes one service a provider offers to customers: caption, rate, limitations, ratings and
 * status, with the linked Capability, Service, certificate list and per-day
 * ProviderServiceTimings. Every field is set and read through plain accessors with no checks or
 * defaults, so each field declared here starts as null.
 */
package com.solrovex.services.core;

import com.solrovex.capability.core.Capability;
import com.solrovex.certificate.core.Certificate;
import com.solrovex.versiontimestamp.core.VersionTimestamp;

import java.math.BigDecimal;
import java.util.List;

/**
 *
 * Service offering class used to provide the provider offerings to the customer.
 *
 */
public class ServiceOffering extends VersionTimestamp {

  private static final long   serialVersionUID      = 1L;

  private String              caption;
  /**
   * BigDecimal keeps the rate exact; compare rates with compareTo, since equals also compares
   * scale and treats 10.0 and 10.00 as different.
   */
  private BigDecimal          rate;
  private String              limitations;
  private Long                ratings;
  private Capability          capability;
  private List<Certificate>   serviceCertificateList;
  /**
   * One entry per day, each a ProviderServiceTimings with a day id and open and close times; the
   * list is stored and returned by reference, not copied.
   */
  private List<ProviderServiceTimings> timings;
  /**
   * A boxed Integer, so null means no status is set; nothing here limits it to particular values.
   */
  private Integer             status;
  private Service             service;

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public ServiceOffering() {
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public BigDecimal getRate() {
    return rate;
  }

  public void setRate(BigDecimal rate) {
    this.rate = rate;
  }

  public String getLimitations() {
    return limitations;
  }

  public void setLimitations(String limitations) {
    this.limitations = limitations;
  }

  public Long getRatings() {
    return ratings;
  }

  public void setRatings(Long ratings) {
    this.ratings = ratings;
  }

  public Capability getCapability() {
    return capability;
  }

  public void setCapability(Capability capability) {
    this.capability = capability;
  }

  public List<ProviderServiceTimings> getTimings() {
    return timings;
  }

  public void setTimings(List<ProviderServiceTimings> timings) {
    this.timings = timings;
  }

  public List<Certificate> getServiceCertificateList() {
    return serviceCertificateList;
  }

  public void setServiceCertificateList(List<Certificate> serviceCertificateList) {
    this.serviceCertificateList = serviceCertificateList;
  }

  public Service getService() {
    return service;
  }

  public void setService(Service service) {
    this.service = service;
  }

}
