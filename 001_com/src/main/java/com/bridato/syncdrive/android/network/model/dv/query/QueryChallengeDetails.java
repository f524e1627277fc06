/*
 * Root element named contents that may wrap one Content. getContent returns null when that element
 * is absent.
 */
package com.bridato.syncdrive.android.network.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "contents")
public class QueryChallengeDetails {
    
    @Element(required = false)
    public Content content;

    public Content getContent() {
        return content;
    }
}
