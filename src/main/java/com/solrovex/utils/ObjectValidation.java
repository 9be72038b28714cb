/*
 * Decides whether a value counts as filled in: null, numeric zero, blank text and empty lists or
 * sets fail, and anything else passes. Callers use the static validate method; the class keeps one
 * instance, created in a static block.
 */
package com.solrovex.utils;

import java.util.List;
import java.util.Set;

/**
 *
 * Provides the utility for object validations
 *
 */
public class ObjectValidation {

  private static ObjectValidation objectValidation;

  static {
    if (objectValidation == null) {
      objectValidation = new ObjectValidation();
    }
  }

  /**
   * Checks for the validation of the given object
   */
  public static boolean validate(Object object) {
    // Examples: validate(0L), validate(-0.0d) and validate("  ") give false, while
    // validate((short) 0), validate(Boolean.FALSE) and a Double NaN give true, since only the
    // listed types are checked.
    boolean isValid = false;
    try {
      if (object == null) {
        return isValid;
      }
      if (object instanceof Long) {
        Long value = (Long) object;
        if (value != 0) {
          isValid = true;
        }
      } else if ((object instanceof Integer)) {
        Integer value = (Integer) object;
        if (value != 0) {
          isValid = true;
        }
      } else if ((object instanceof Double)) {
        Double value = (Double) object;
        if (value != 0.0d) {
          isValid = true;
        }
      } else if ((object instanceof Float)) {
        Float value = (Float) object;
        if (value != 0.0F && value != 0.0d) {
          isValid = true;
        }
      } else if ((object instanceof String)) {
        String value = (String) object;
        if (!value.isEmpty() && !value.trim().isEmpty()) {
          isValid = true;
        }
      } else if ((object instanceof List)) {
        List value = (List) object;
        if (!value.isEmpty()) {
          isValid = true;
        }
      } else if ((object instanceof Set)) {
        Set value = (Set) object;
        if (!value.isEmpty()) {
          isValid = true;
        }
      } else {
        isValid = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isValid;
  }

}
