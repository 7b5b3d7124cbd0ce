/*
 * Checks BaseVersionUtil.compareVersion, which returns 1, -1 or 0 by comparing dot-separated parts
 * as integers from the left.
 */
package com.garvolin.library.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Firmware version gates (e.g. "needs 3.2.0 or newer") rest on compareVersion. */
public class BaseVersionUtilTest {

    @Test
    public void comparesPartByPartAsNumbers() {
        // 10 beats 9 numerically at the second part, so the third parts, 0 and 2, never matter.
        assertEquals(1, BaseVersionUtil.compareVersion("3.10.0", "3.9.2"));
        assertEquals(-1, BaseVersionUtil.compareVersion("2.9.9", "3.0.0"));
        assertEquals(0, BaseVersionUtil.compareVersion("3.4.0", "3.4.0"));
        assertEquals(1, BaseVersionUtil.compareVersion("4.0.1", "4.0.0"));
    }

    @Test
    public void missingOrEmptyPartsCountAsZero() {
        assertEquals(0, BaseVersionUtil.compareVersion("3.2", "3.2.0"));
        assertEquals(0, BaseVersionUtil.compareVersion("", "0.0.0"));
        // null compares below any version that has a nonzero part, here 0.0.1.
        assertEquals(-1, BaseVersionUtil.compareVersion(null, "0.0.1"));
    }
}
