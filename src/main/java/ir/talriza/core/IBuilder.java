/*
 * Generic builder contract: build returns the finished object of type T.
 */
package ir.talriza.core;

public interface IBuilder<T> {
    T build();
}
