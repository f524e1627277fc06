/*
 * Declares no members; NetworkStatsDiffer implements it, so it serves only as a type.
 */
package com.garvimex.base.data.appnetworkstats.binary.diff;

public interface StatsDiffer {

}
