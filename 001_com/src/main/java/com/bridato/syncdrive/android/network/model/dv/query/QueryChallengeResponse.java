/*
 * Extends the contents root with an optional contentChallenge. A response may carry content
 * details, a challenge, both or neither, so callers must check each for null.
 */
package com.bridato.syncdrive.android.network.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class QueryChallengeResponse extends QueryChallengeDetails {

    @Element(name = "contentChallenge", required = false)
    public ContentChallenge contentChallenge;

    public ContentChallenge getContentChallenge() {
        return contentChallenge;
    }
}
