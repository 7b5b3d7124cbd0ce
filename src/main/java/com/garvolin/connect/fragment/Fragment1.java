package com.garvolin.connect.fragment;

/** Page 1 of the quick-start guide. */
public class Fragment1 extends QuickStartPage {
    public Fragment1() {
        super(1);
    }
}
