package com.minonia.mobilecomponents.android.common.service

// SNC-specific capabilities
public interface SncCapability : Capability
