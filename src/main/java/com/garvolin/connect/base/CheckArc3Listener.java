/*
 * Single-method callback that hands the implementer one boolean flag, isch.
 */
package com.garvolin.connect.base;

public interface CheckArc3Listener {
    public void checkArc3(boolean isch);
}
