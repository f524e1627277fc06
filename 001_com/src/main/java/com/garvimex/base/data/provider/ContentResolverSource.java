/*
 * Marker interface with no methods; implementers share only this type.
 */
package com.garvimex.base.data.provider;

public interface ContentResolverSource {
}
