package com.garvolin.connect.fragment;

/** Page 9 of the quick-start guide. */
public class Fragment9 extends QuickStartPage {
    public Fragment9() {
        super(9);
    }
}
