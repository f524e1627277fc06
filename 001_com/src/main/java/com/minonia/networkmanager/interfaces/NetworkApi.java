package com.minonia.networkmanager.interfaces;

/**
 * Declares no members; implementing it adds no obligations to a class.
 */
public interface NetworkApi {
}
