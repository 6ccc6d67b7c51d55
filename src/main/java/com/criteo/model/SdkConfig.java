/*
 * Mutable, serializable holder of SDK settings. Every setter stores its argument as given except
 * setTryMaxRequests, which takes text and parses it to an int, so a malformed count fails when it
 * is set rather than when it is read. The period and expiry fields are never converted here, so
 * whoever reads them has to parse them.
 */
package com.criteo.model;

import java.io.Serializable;

/**
 * SDK settings filled by ConfigParser. Periods and expiry stay as the text the config gave.
 */
public class SdkConfig implements Serializable {

  private String endpoint;
  private boolean filterEnabled;
  /**
   * Stays 0 until setTryMaxRequests receives non-null text.
   */
  private int tryMaxRequests;
  private String unknownPausePeriod;
  private String cachePeriod;
  private boolean autoRefreshEnabled;
  private String autoRefreshPeriod;
  private boolean syncEnabled;
  private String integrationId;
  private String configExpires;

  public String getEndpoint() { return endpoint; }
  public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

  public boolean isFilterEnabled() { return filterEnabled; }
  public void setFilterEnabled(boolean filterEnabled) { this.filterEnabled = filterEnabled; }

  public int getTryMaxRequests() { return tryMaxRequests; }
  /**
   * "3" becomes 3; text that is not a whole number throws NumberFormatException. A missing value
   * (null) keeps 0.
   */
  public void setTryMaxRequests(String tryMaxRequests) {
    // Null leaves the current value, which is 0 only if no earlier call set one. Integer.parseInt
    // does not trim, so " 3" throws while "-1" and "+3" parse, and "3000000000" is beyond int
    // range and throws.
    if (tryMaxRequests != null)
      this.tryMaxRequests = Integer.parseInt(tryMaxRequests);
  }

  public String getUnknownPausePeriod() { return unknownPausePeriod; }
  public void setUnknownPausePeriod(String unknownPausePeriod) { this.unknownPausePeriod = unknownPausePeriod; }

  public String getCachePeriod() { return cachePeriod; }
  public void setCachePeriod(String cachePeriod) { this.cachePeriod = cachePeriod; }

  public boolean isAutoRefreshEnabled() { return autoRefreshEnabled; }
  public void setAutoRefreshEnabled(boolean autoRefreshEnabled) { this.autoRefreshEnabled = autoRefreshEnabled; }

  public String getAutoRefreshPeriod() { return autoRefreshPeriod; }
  public void setAutoRefreshPeriod(String autoRefreshPeriod) { this.autoRefreshPeriod = autoRefreshPeriod; }

  public boolean isSyncEnabled() { return syncEnabled; }
  public void setSyncEnabled(boolean syncEnabled) { this.syncEnabled = syncEnabled; }

  public String getIntegrationId() { return integrationId; }
  public void setIntegrationId(String integrationId) { this.integrationId = integrationId; }

  public String getConfigExpires() { return configExpires; }
  public void setConfigExpires(String configExpires) { this.configExpires = configExpires; }
}
