/*
 * Callback with increment and decrement hooks for a cart count.
 */
package com.melritix.model;

public interface ISaloonCartCount {

    void increment();
    void decrement();
}
