/*
 * Chains transformations of one type: decorations run in the order they were added, and decorate
 * feeds each one's output into the next.
 */
package com.mivilin.rescuesdk.internal.utils;

import java.util.ArrayList;
import java.util.List;

public class DecoratorBuilder<R> {

    private List<Decoration<R>> decorations = new ArrayList<>();

    private DecoratorBuilder() {
    }

    /**
     * The class argument only fixes R for type inference and is not stored.
     */
    public static <R> DecoratorBuilder<R> create(final Class<R> clazz) {
        return new DecoratorBuilder<>();
    }

    /**
     * With no decorations the input is returned unchanged.
     */
    public R decorate(R result) {
        for (final Decoration<R> decoration : decorations) {
            result = decoration.decorate(result);
        }

        return result;
    }

    /**
     * Returns this so that additions can be chained.
     */
    public DecoratorBuilder<R> addDecoration(final Decoration<R> decoration) {
        decorations.add(decoration);
        return this;
    }

    public interface Decoration<R> {
        R decorate(R result);
    }
}
