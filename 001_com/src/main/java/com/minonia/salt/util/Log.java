package com.minonia.salt.util;

import java.io.Serializable;

/**
 * Serializable so that the Serializable LinkBuilder can keep a Log as a field.
 */
public interface Log extends Serializable {

}
