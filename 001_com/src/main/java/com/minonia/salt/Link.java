/*
 * Supplies the path, NWB value and parameters that an alternate link URL is built from.
 */
package com.minonia.salt;

import java.util.Map;

public interface Link {

  String getPath();

  String getNwb();

  Map getParameters();
}
