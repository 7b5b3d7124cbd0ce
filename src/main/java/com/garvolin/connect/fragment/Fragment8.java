package com.garvolin.connect.fragment;

/** Page 8 of the quick-start guide. */
public class Fragment8 extends QuickStartPage {
    public Fragment8() {
        super(8);
    }
}
