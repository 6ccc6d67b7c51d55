/*
 * Adds content, a URL and an integer size to what AdInfo keeps. Width and height arrive as text
 * and are parsed in the constructor.
 */
package com.criteo.model;

import com.criteo.util.Logger;

import java.io.Serializable;

public class InterstitialAdInfo extends AdInfo implements Serializable {

  public int getHeight() {
    return this.height;
  }
  private int height;
  private int width;
  private String url;
  private String content;

  public InterstitialAdInfo(String adId, String content, String url, String width, String height) {

    super(adId);      
    Logger.log("criteo.Stories.InterstitialAdInfo","BannerAdInfo: ");
    this.content = content;
    this.url = url;      
    // Integer.parseInt throws NumberFormatException for null or non-integer width or height text,
    // such as "320px", and the constructor fails with it.
    this.width = Integer.parseInt(width);
    this.height = Integer.parseInt(height);
  }

  public String getUrl() {
    Logger.log("criteo.Stories.InterstitialAdInfo","getHtmlUrl: ");
    return url;
  }
}
