package com.minonia.nab.vox.sync.engine.parser;

/**
 *
 * This is a wrapper for filter properties
 *
 *
 */
public class TFilter {
	// Name of the filter
	public String name;

	/**
	 * There is no initializer, so this is null until assigned; an empty array differs from null
	 * here.
	 */
	public TProperty[] properties;
	// Operator used to evaluate the filter
	public String operator;
	// Filter value
	public String value;
}
