/*
 * Reads one signatureType element with digest, publickey, filename and value strings; because
 * Simple's @Element defaults to required, an entry missing any of the four fails to parse.
 */
package com.bridato.syncdrive.android.network.model.snc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "")
@Root(name = "signatureType")
public class Signature {

  @Element(name = "digest")
  public String digest;

  @Element(name = "publickey")
  public String publickey;

  @Element(name = "filename")
  public String filename;

  @Element(name = "value")
  public String value;

  public String getFilename() {
    return filename;
  }

  public String getPublickey() {
    return publickey;
  }

  public String getValue() {
    return value;
  }
}
