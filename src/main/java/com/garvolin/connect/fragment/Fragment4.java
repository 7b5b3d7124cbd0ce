package com.garvolin.connect.fragment;

/** Page 4 of the quick-start guide. */
public class Fragment4 extends QuickStartPage {
    public Fragment4() {
        super(4);
    }
}
