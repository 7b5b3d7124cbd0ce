/*
 * Holds a city name in two language forms, fixed by the constructor and exposed only through
 * getters, and is Serializable so it can travel whole.
 */
package com.garvolin.connect.bean;

import java.io.Serializable;

/**
 * 双语城市对象类
 */
public class BilingualCity implements Serializable {
    private String nameZH;
    private String nameEN;

    public BilingualCity(String nameZH, String nameEN) {
        this.nameZH = nameZH;
        this.nameEN = nameEN;
    }

    public String getNameZH() {
        return nameZH;
    }

    public String getNameEN() {
        return nameEN;
    }
}
