/*
 * Adds content, a URL and an integer size to what AdInfo keeps. Width and height arrive as text
 * and are parsed in the constructor.
 */
package com.criteo.model;

import com.criteo.util.Logger;

import java.io.Serializable;

public class HtmlAdInfo extends AdInfo implements Serializable {

  public int getHeight() {
    return this.height;
  }
  private int height;
  private int width;
  private String htmlUrl;
  private String content;

  public HtmlAdInfo(String adId, String content, String htmlUrl, String width, String height) {

    super(adId);      
    Logger.log("criteo.Stories.HtmlAdInfo","HtmlAdInfo: ");
    this.content = content;
    this.htmlUrl = htmlUrl;      
    // Integer.parseInt throws NumberFormatException for text that is not a plain integer such as
    // "320", and the constructor fails with it.
    this.width = Integer.parseInt(width);
    this.height = Integer.parseInt(height);
  }

  public String getHtmlUrl() {
    Logger.log("criteo.Stories.HtmlAdInfo","getHtmlUrl: ");
    return htmlUrl;
  }
}
