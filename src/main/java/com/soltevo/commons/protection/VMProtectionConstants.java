/*
 * Holds the fixed tag names and values used to build a snapmirror-protect request; the generator
 * uses them as child element names and joins UNDERSCORE with APP_NAME for the destination volume
 * suffix.
 */
package com.soltevo.commons.protection;

/**
 * Contains all the constants needed for VM Protection
 */
public class VMProtectionConstants {

  public static final String SNAPMIRROR_PROTECT = "snapmirror-protect";
  public static final String PATH_LIST = "path-list";
  public static final String SNAPMIRROR_PATH = "snapmirror-path";
  public static final String APP_NAME = "ndas";
  /**
   * Prefixed to APP_NAME by the generator, giving the suffix value "_ndas".
   */
  public static final String UNDERSCORE = "_";
  public static final String DESTINATION_VOLUME_SUFFIX = "destination-volume-suffix";
  public static final String POLICY="policy";
  public static final String SCHEDULE="schedule";
  public static final String DESTINATION_VSERVER = "destination-vserver";

}
