/*
 * Pins down which values ObjectValidation.validate accepts. It rejects null, zero of the long,
 * int, double and float types (including -0.0), blank strings, and empty lists and sets. It
 * accepts everything else, including a map with no entries and a short zero.
 */
package com.solrovex.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Which values ObjectValidation accepts.
 */
public class ObjectValidationTest {

    @Test
    public void rejectsNullZeroesBlankStringsAndEmptyListsAndSets() {
        for (Object value : new Object[] {null, 0L, 0, 0.0d, -0.0d, 0.0f, "", " \t", Collections.emptyList(),
                new HashSet<>()}) {
            assertFalse(String.valueOf(value), ObjectValidation.validate(value));
        }
    }

    @Test
    public void acceptsOtherNumbersTextAndFilledCollectionsAndAnyOtherType() {
        for (Object value : new Object[] {-1L, 3, 0.5d, 1.5f, " a ", Arrays.asList(0), Collections.singleton(""),
                new HashMap<>(), (short) 0}) {
            assertTrue(String.valueOf(value), ObjectValidation.validate(value));
        }
    }
}
