package com.norroza.anlogger;

/**
 * The interface of builders.
 *
 * @param <T> The type of the built object.
 */
public interface Builder<T> {
    /**
     * Builds the object and returns it.
     *
     * @return The created object.
     */
    T build();
}
