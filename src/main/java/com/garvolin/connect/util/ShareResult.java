/*
 * Lists the share outcomes, success and cancel, each carrying an integer code (1 and 2) read
 * through getValue.
 */
package com.garvolin.connect.util;

public enum ShareResult {
    CTShareResultSuccess(1),//分享结果，成功
    CTShareResultCancel(2);//分享结果，取消

    private int value;

    ShareResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
