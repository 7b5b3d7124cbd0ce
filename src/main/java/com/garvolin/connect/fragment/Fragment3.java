package com.garvolin.connect.fragment;

/** Page 3 of the quick-start guide. */
public class Fragment3 extends QuickStartPage {
    public Fragment3() {
        super(3);
    }
}
