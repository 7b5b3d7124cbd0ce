/*
 * Dialog confirm callback; results arrive as string varargs and are read by index.
 */
package com.garvolin.connect.base;

public interface DialogConfirmListener {

    void onConfirmClick(String... result);

}
