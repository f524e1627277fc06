/*
 * An empty interface with no methods or constants, usable only as a type marker.
 */
package org.apache.http.conn.b;

@Deprecated
public abstract interface b_2 {}
