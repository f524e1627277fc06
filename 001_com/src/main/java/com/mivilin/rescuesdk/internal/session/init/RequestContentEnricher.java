/*
 * Adds fields to request JSON in place; the converter ignores the returned content.
 */
package com.mivilin.rescuesdk.internal.session.init;

public interface RequestContentEnricher {

    RequestContent enrich(RequestContent requestContent);
}
