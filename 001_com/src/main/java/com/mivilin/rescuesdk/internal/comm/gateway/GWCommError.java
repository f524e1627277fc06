package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Error kinds carried by GWCommException so gateway communication failures can be told apart.
 */
public enum GWCommError {
    // Gateway address is invalid
    InvalidGatewayAddress,
    // Web gateway hostname cannot be validated
    InvalidCertificate,
    // Web gateway cannot accept new connections
    GatewayFull,
    // Gateway login error
    LoginError,
    // Database error
    DBError
}
