/*
 * Holds one reference given for a provider: the Person fields it inherits plus comments, a
 * Company, a job title and whether the contact may be shown publicly.
 */
package com.solrovex.profile.core;

/**
 *
 * Provider reference class
 *
 */
public class ProviderReferences extends Person {

  private static final long serialVersionUID = 1L;

  private String            comments;
  private Company           company;
  private boolean           isContactPublic;
  private String            jobTitle;

  public ProviderReferences() {
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public boolean isContactPublic() {
    return isContactPublic;
  }

  public void setContactPublic(boolean isContactPublic) {
    this.isContactPublic = isContactPublic;
  }

  public Company getCompany() {
    return company;
  }

  public void setCompany(Company company) {
    this.company = company;
  }

  /**
   * The accessors are named Jobtitle, so JavaBeans-based tools see a property called jobtitle
   * while the field is jobTitle.
   */
  public String getJobtitle() {
    return jobTitle;
  }

  public void setJobtitle(String jobtitle) {
    this.jobTitle = jobtitle;
  }
}
