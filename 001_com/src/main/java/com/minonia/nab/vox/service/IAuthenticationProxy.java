/*
 * Declares an interface with no methods, returned as the authentication proxy type.
 */
package com.minonia.nab.vox.service;

public interface IAuthenticationProxy {
}
