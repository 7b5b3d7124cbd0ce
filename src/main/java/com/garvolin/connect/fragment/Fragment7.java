package com.garvolin.connect.fragment;

/** Page 7 of the quick-start guide. */
public class Fragment7 extends QuickStartPage {
    public Fragment7() {
        super(7);
    }
}
