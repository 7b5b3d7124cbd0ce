package com.midetor.spplibrary.v5;

/**
 * The outcome of a connect call: the device asked for and the status its link reached.
 */
public class Result<T, E> {
    public final T data;
    public final E status;

    public Result(T data, E status) {
        this.data = data;
        this.status = status;
    }
}
