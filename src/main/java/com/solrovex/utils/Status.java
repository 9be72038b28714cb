package com.solrovex.utils;

/**
 *
 * Interface which provides enumeration for the available status
 *
 */
public interface Status {
  
  /**
   * Plain int codes from 1 to 5. Nothing restricts a field to these values.
   */
  public final static int  STATUS_ACTIVE   = 1;
  public final static int  STATUS_PENDING  = 2;
  public final static int  STATUS_HOLD     = 3;
  public final static int  STATUS_BLOCK    = 4;
  public final static int  STATUS_OBSOLETE = 5;
}
