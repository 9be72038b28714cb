/*
 * Declares an empty class with no fields or methods.
 */
package com.solrovex.utils;

public class ObjectInitialization {
}
