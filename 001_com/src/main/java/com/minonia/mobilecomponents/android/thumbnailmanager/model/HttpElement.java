package com.minonia.mobilecomponents.android.thumbnailmanager.model;

/**
 * Either field may be null. toQueryString skips such pairs.
 */
public class HttpElement {
    public String name;
    public String value;

}
