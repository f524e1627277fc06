/*
 * Reads a signatures root whose repeated inline signature entries are collected into a list, which
 * getSignature returns unchanged.
 */
package com.bridato.syncdrive.android.network.model.snc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "")
@Root(name = "signatures")
public class Signatures {

  @ElementList(entry = "signature", inline = true, name = "signature")
  public List<Signature> signature;

  public List<Signature> getSignature() {
    return signature;
  }
}
