package com.garvolin.library.bean;

/**
 * The envelope of every backend reply: {"code":..,"msg":..,"data":..}. The JSON keys are the field
 * names. DefaultObserver reads code and msg; callers read data. Untyped (raw) results get data as
 * Gson's default types, so a JSON number arrives as a Double.
 */
public class BaseResult<T> {

    public int code;
    public String msg;
    public T data;
}
