package com.avast.android.shepherd2;

/**
 * Empty class with no members.
 */
public class DataLayer {}
