/*
 * Last fetch time in milliseconds and the language tag of that fetch, for one cached list.
 */
package com.garnenex.troubleshooting.store;

import com.garnenex.common.util.Maybe;

public interface FetchState {
    void setFetchTime(long fetchTime);

    void setFetchLocale(String fetchLocale);

    Maybe<String> getFetchLocale();

    long getFetchTime();
}
