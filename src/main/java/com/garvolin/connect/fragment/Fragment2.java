package com.garvolin.connect.fragment;

/** Page 2 of the quick-start guide. */
public class Fragment2 extends QuickStartPage {
    public Fragment2() {
        super(2);
    }
}
