package com.garvimex.android.minonia.gateway;

/**
 * Gateway for making a default SMS app
 */
public interface DefaultSMSGateway {
}
