package com.garnenex.base.controller;

import com.garnenex.common.util.Maybe;

/**
 * Finds a class by its name.
 */
public interface ClassResolver<T> {
    Maybe<? extends Class<? extends T>> findByName(String name);
}
