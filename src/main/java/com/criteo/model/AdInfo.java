/*
 * Abstract serializable base for ad records. The id constructor stamps the creation time. Equality
 * and hashing use only adId and ignore timestamp.
 */
package com.criteo.model;

import com.criteo.util.Logger;

import java.io.Serializable;

public abstract class AdInfo implements Serializable{

  private String adId;
  private long timestamp;
  
  public AdInfo(String adId) {
      
      Logger.log("criteo.Stories.AdInfo","AdInfo: ");
      this.adId = adId;
      this.timestamp = System.currentTimeMillis();
  }
  public AdInfo(){}
  public boolean equals(Object other) {
      if (other instanceof AdInfo)
        return ((AdInfo)other).adId.equals(this.adId);
      return false;
  }

  public int hashCode() {
      return this.adId.hashCode();
  }
}
