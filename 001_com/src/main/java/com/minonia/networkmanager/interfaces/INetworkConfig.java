package com.minonia.networkmanager.interfaces;

/**
 * Declares no members, so any class can implement it without adding methods.
 */
public interface INetworkConfig {
}
