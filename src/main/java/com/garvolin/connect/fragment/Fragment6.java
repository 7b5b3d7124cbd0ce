package com.garvolin.connect.fragment;

/** Page 6 of the quick-start guide. */
public class Fragment6 extends QuickStartPage {
    public Fragment6() {
        super(6);
    }
}
