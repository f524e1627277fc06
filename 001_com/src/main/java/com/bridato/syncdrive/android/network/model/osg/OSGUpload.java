/*
 * Describes an upload result that can be read from XML through the Simple annotations or from JSON
 * through the Gson names, carrying size, checksum, links, content token and content type.
 */
package com.bridato.syncdrive.android.network.model.osg;

import com.google.gson.annotations.SerializedName;
import com.bridato.syncdrive.android.network.model.messageminder.Link;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class OSGUpload {
  @Element(name = "size")
  @SerializedName(value = "size")
  public Long size;

  @Element(name = "checksum")
  @SerializedName(value = "checksum")
  public String checksum;

  @ElementList(entry = "links", inline = true)
  @SerializedName(value = "links")
  public List<Link> links;

  @Element(name = "contentToken")
  @SerializedName(value = "contentToken")
  public String contentToken;

  @Element(name = "contentType")
  @SerializedName(value = "contentType")
  public String contentType;

  public String getChecksum() {
    return checksum;
  }

  public String getContentToken() {
    return contentToken;
  }

  public Long getSize() {
    return size;
  }

}
