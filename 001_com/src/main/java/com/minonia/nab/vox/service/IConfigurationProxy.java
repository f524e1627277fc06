/*
 * Declares an interface with no methods, returned as the configuration proxy type.
 */
package com.minonia.nab.vox.service;

public interface IConfigurationProxy {
}
