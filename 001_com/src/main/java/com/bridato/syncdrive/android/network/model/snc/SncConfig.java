/*
 * Reads an sncConfig document: a version attribute, a roaming flag and URL strings keyed by
 * element names such as license.txt and globalconfig.json. With strict=false, Simple skips any
 * element this class does not declare, and every mapped member is optional. There are setters for
 * version and for five of the URLs, so a caller can change them after parsing.
 */
package com.bridato.syncdrive.android.network.model.snc;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false, name="sncConfig")
public class SncConfig implements Serializable {

  /**
   * Primitive int, so a missing version attribute leaves 0.
   */
  @Attribute(name="version", required=false)
  public int version;

  /**
   * Primitive boolean, so an absent element leaves false.
   */
  @Element(name="roaming", required=false)
  public boolean roaming;

  @Element(name="license.txt", required=false)
  public String licenseTxtUrl;

  @Element(name="carriers", required=false)
  public String carriersUrl;

  @Element(name="clientconfig", required=false)
  public String clientConfigUrl;

  @Element(name="localconfig.json", required=false)
  public String localConfigUrl;

  @Element(name="globalconfig.json", required=false)
  public String globalConfigUrl;

  @Element(name="signature", required=false)
  public String signatureUrl;

  public String getCarriersUrl() {
    return carriersUrl;
  }

  public String getClientConfigUrl() {
    return clientConfigUrl;
  }

  public String getGlobalConfigUrl() {
    return globalConfigUrl;
  }

  public void setLocalConfigUrl(String localConfigUrl) {
    this.localConfigUrl = localConfigUrl;
  }

  public void setSignatureUrl(String signatureUrl) {
    this.signatureUrl = signatureUrl;
  }

  public String getLocalConfigUrl() {
    return localConfigUrl;
  }

  public String getSignatureUrl() {
    return signatureUrl;
  }

  public int getVersion() {
    return version;
  }
  @Override
  public String toString() {
    // Prints every field, including roaming and licenseTxtUrl, which have no getters.
    return "SncConfig [version = "+version+", roaming = "+roaming+", licenseTxtUrl = "+licenseTxtUrl+", carriersUrl = "+carriersUrl+", clientConfigUrl = "+clientConfigUrl+", localConfigUrl = "+localConfigUrl+", globalConfigUrl = "+globalConfigUrl+", signatureUrl = "+signatureUrl+"]";
  }

  public void setCarriersUrl(String carriersUrl) {
    this.carriersUrl = carriersUrl;
  }

  public void setClientConfigUrl(String clientConfigUrl) {
    this.clientConfigUrl = clientConfigUrl;
  }

  public void setGlobalConfigUrl(String globalConfigUrl) {
    this.globalConfigUrl = globalConfigUrl;
  }

  public void setVersion(int version) {
    this.version = version;
  }
}
