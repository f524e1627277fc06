/*
 * A Link that forwards path and NWB to the wrapped link and keeps its own lazily made copy of the
 * parameters.
 */
package com.minonia.salt.util;

import com.minonia.salt.Link;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkWrapper implements Link {

  public Link link;

  public LinkedHashMap parameters;

  @Override
  public final String getPath() {
    return link.getPath();
  }

  @Override
  public final String getNwb() {
    return link.getNwb();
  }

  /**
   * The first call copies the link's parameters into a new LinkedHashMap. Later calls return that
   * same map, so edits to it persist and later changes to the link's map are not seen. link must
   * be set before this is called.
   */
  @Override
  public final Map getParameters() {
    if (parameters == null) {
      parameters = new LinkedHashMap();
      if (link.getParameters() != null) {
        parameters.putAll(link.getParameters());
      }
    }
    return parameters;
  }
}
