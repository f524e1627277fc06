package com.bridato.syncdrive.android.model.transport.http;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The query string the request builder appends to a URL: pairs sorted by name, each ending in
 * "&", with only their spaces escaped.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestDataTest {

    private static HttpRequestData request() {
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        return new HttpRequestData(
                new Converter(RuntimeEnvironment.getApplication(), log, null), "http://localhost/");
    }

    @Test
    public void queryStringKeepsItsSeparators() {
        HttpRequestData data = request();
        data.elements.add(new HttpElement("sort", "name asc"));
        data.elements.add(new HttpElement("count", 20));
        assertEquals("count=20&sort=name%20asc&", data.buildQueryString());
    }

    @Test
    public void anElementWithoutANameIsLeftOut() {
        // Guards: an element with a null name made the sort throw NullPointerException.
        HttpRequestData data = request();
        data.elements.add(new HttpElement("sort", "name asc"));
        data.elements.add(new HttpElement(null, "x"));
        assertEquals("sort=name%20asc&", data.buildQueryString());
    }
}
