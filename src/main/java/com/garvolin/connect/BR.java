/*
 * Declares one integer constant, _all, fixed at zero, and nothing else.
 */
package com.garvolin.connect;

public class BR {
  public static final int _all = 0;
}
