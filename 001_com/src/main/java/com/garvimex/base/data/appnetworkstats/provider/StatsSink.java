/*
 * Declares no members; QtaguidStats implements it, so it serves only as a type.
 */
package com.garvimex.base.data.appnetworkstats.provider;

public interface StatsSink {

}
