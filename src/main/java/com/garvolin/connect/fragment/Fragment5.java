package com.garvolin.connect.fragment;

/** Page 5 of the quick-start guide. */
public class Fragment5 extends QuickStartPage {
    public Fragment5() {
        super(5);
    }
}
