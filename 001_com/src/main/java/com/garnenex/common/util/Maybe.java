/*
 * Holds an optional value, with null meaning absent. equals and hashCode follow the held value, so
 * two empty Maybes are equal and Maybe.just("a") equals another Maybe.just("a").
 */
package com.garnenex.common.util;

public class Maybe<T>
{
    /**
     * Stored as Object, so getValue casts it back to T without a check.
     */
    public final Object value;

    public T getValue()
    {
        return (T)value;
    }

    public T getValue(T defaultValue)
    {
        return (value != null ? (T)value : defaultValue);
    }

    @Override
    public boolean equals(Object object)
    {
        return (this == object ||
                object instanceof Maybe &&
                        (value == null ? ((Maybe)object).value == null :
                                value.equals(((Maybe)object).value)));
    }

    public boolean hasValue()
    {
        return (value != null);
    }

    @Override
    public int hashCode()
    {
        return (value != null ? value.hashCode() : 0);
    }

    public Maybe(T value)
    {
        this.value = value;
    }

    public static <T> Maybe<T> just(T value)
    {
        return new Maybe<T>(value);
    }

    public static <T> Maybe<T> nothing()
    {
        return new Maybe<T>(null);
    }
}
