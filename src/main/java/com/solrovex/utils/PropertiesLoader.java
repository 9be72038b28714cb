/*
 * Reads five property files from the classpath and caches each one as a static Properties object.
 * getInstance creates one loader on its first call and returns that same loader afterward;
 * constructing it opens a stream for each file. Each load method fills its Properties from that
 * stream on the first call and returns the same object on later calls.
 */
package com.solrovex.utils;

import java.io.InputStream;
import java.util.Properties;

/**
 *
 * To Load properties for the entire application
 *
 */
public class PropertiesLoader {

  /**
   * getResourceAsStream returns null when the file is not on the classpath; Properties.load then
   * throws, and the load methods catch it.
   */
  private InputStream       contextLoader           = this.getClass().getResourceAsStream("/context.properties");
  private InputStream       emailLoader             = this.getClass().getResourceAsStream("/email.properties");
  private InputStream       configLoader            = this.getClass().getResourceAsStream("/config.properties");
  private InputStream       dbLoader                = this.getClass().getResourceAsStream("/db.properties");
  private InputStream       emailTemplateLoader     = this.getClass().getResourceAsStream("/emailtemplate.properties");

  private static Properties contextProperties        = null;
  private static Properties emailProperties          = null;
  private static Properties configProperties         = null;
  private static Properties dbProperties             = null;
  private static Properties emailTemplateProperties  = null;

  private static PropertiesLoader propertiesLoader   = null;

  /**
   * Returns the properties loader instance for the caller
   */
  public static PropertiesLoader getInstance() {
    if (propertiesLoader == null) {
      propertiesLoader = new PropertiesLoader();
    }
    return propertiesLoader;
  }

  /**
   *
   * Loads the email properties
   *
   */
  public Properties loadEmailProperties() {
    try {
      // The Properties is assigned before load, so if load fails the stack trace is printed and
      // this call and every later call return the empty object without reading again.
      if (emailProperties == null) {
        emailProperties = new Properties();
        // Properties.load reads the stream to its end, so each stream can fill only one
        // Properties; the null check above makes sure it is read once.
        emailProperties.load(emailLoader);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return emailProperties;
  }

  /**
   *
   * Loads the config properties
   *
   */
  public Properties loadConfigProperties() {
    try {
      if (configProperties == null) {
        configProperties = new Properties();
        configProperties.load(configLoader);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return configProperties;
  }

  /**
   *
   * Loads the context properties
   *
   */
  public Properties loadContextProperties() {
    try {
      if (contextProperties == null) {
        contextProperties = new Properties();
        contextProperties.load(contextLoader);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return contextProperties;
  }

  /**
   *
   * To load the DB properties
   *
   */
  public Properties loadDBProperties() {
    try {
      if (dbProperties == null) {
        dbProperties = new Properties();
        dbProperties.load(dbLoader);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dbProperties;
  }

  /**
   *
   * Loads the emailTemplate properties
   *
   */
  public Properties loadEmailTemplateProperties() {
    try {
      if (emailTemplateProperties == null) {
        emailTemplateProperties = new Properties();
        emailTemplateProperties.load(emailTemplateLoader);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return emailTemplateProperties;
  }
}
