/*
 * Holds a request's URL and a list of name-value elements, and turns that list into a sorted query
 * string. toQueryString reads only elements2, not the inherited lists, url or queryString.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.google.auto.factory.AutoFactory;
import com.minonia.android.util.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@AutoFactory(allowSubclasses = true)
public class HttpRequestData extends HttpData {

    public String url;
    public String queryString;

    /**
     * Null until assigned; HttpRequestDataFactory sets it to an empty list, and toQueryString
     * fails with NullPointerException if it is still null.
     */
    public ArrayList<HttpElement> elements2;

    public HttpRequestData(Converter converter) {
        super(converter);
    }

    /**
     * Sorts elements2 in place by name, then joins each complete pair as name=value& with a
     * trailing ampersand; for b="x y", a="1" and a null element it returns "a=1&b=x%20y&".
     */
    public final String toQueryString() {
       Collections.sort(elements2, new Comparator<HttpElement>() {
           @Override
           public int compare(HttpElement e1, HttpElement e2) {
               String name = e1 == null ? null : e1.name;
               String name2 = e2 == null ? null : e2.name;
               if (name == null || name2 == null) {
                   // Null elements and null names sort first and compare equal to each other; the
                   // sort is stable, so their relative order is kept.
                   return name == null ? (name2 == null ? 0 : -1) : 1;
               }
               return name.compareTo(name2);
           }
        });
        final StringBuilder builder = new StringBuilder();
       for (HttpElement elem : elements2) {
           // Elements that are null or lack a name or value add nothing to the string.
           if (elem != null && elem.name != null && elem.value != null) {
               // Only spaces are escaped in each "name=value&" pair
               final String encoded = (elem.name + '=' + elem.value + '&').replace(" ", "%20");
               builder.append(encoded);
           }
       }
        return builder.toString();
    }
}
