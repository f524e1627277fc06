/*
 * A source supplies the candidate tips of one category, and a null or empty collection means it
 * has nothing to offer.
 */
package com.garnenex.contextualtips.sources;

import com.garnenex.contextualtips.data.model.ContextualTip;

import java.util.Collection;

public interface ContextualTipSource {

    Collection<? extends ContextualTip> getTips();

}
