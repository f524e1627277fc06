package com.minonia.mobilecomponents.android.assetscanner.model;

/** Search query object. */
public class SearchQueryDto extends ListQueryDto {}
