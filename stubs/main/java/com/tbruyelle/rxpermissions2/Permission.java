// Stand-in for RxPermissions' Permission (the library is not served): one requested permission and its outcome.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
