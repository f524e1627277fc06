/*
 * Looks up a class by name among a fixed list that each subclass supplies through getClasses, and
 * returns it wrapped in a Maybe. The search stops at the first class in list order whose name
 * matches.
 */
package com.garnenex.base.controller;

import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;

import java.util.List;

public abstract class ClassFinder<T>
        implements ClassResolver<T>
{
    /**
     * Returns nothing without scanning when StringUtils.notEmpty rejects the name. Otherwise it
     * returns the first class in getClasses order that matches.
     */
    @Override
    @NonNull
    public Maybe<? extends Class<? extends T>> findByName(String toFind)
    {
        if (StringUtils.notEmpty(toFind)) {
            for (Class<? extends T> clazz : getClasses()) {
                // Three name forms are accepted. For a nested class a.Outer.Inner, the strings
                // "a.Outer$Inner" (getName), "Inner" (getSimpleName) and "a.Outer.Inner"
                // (getCanonicalName) all match. A simple name shared by two listed classes
                // resolves to whichever comes first.
                if ((toFind.equals(clazz.getName())) || (toFind.equals(clazz.getSimpleName())) || (toFind.equals(clazz.getCanonicalName()))) {
                    return Maybe.just(clazz);
                }
            }
        }
        return Maybe.nothing();
    }

    /**
     * The candidates to search, in the order they should be tried.
     */
    protected abstract List<Class<? extends T>> getClasses();
}
