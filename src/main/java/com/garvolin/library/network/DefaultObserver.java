package com.garvolin.library.network;

import com.garvolin.library.bean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for backend calls. A reply whose code is SUCCESS goes to onSuccess, any other code to
 * onFailed with the server's code and message (e.g. 900 wrong account or password, 10021 token
 * expired; the callers act on them). A transport or parsing error goes to onFailed with
 * ERROR_NETWORK and the error's message. onCompleted runs when the stream ends normally, also when
 * a lifecycle binding cut it before any reply. The hooks do nothing by default, so the class can
 * be used as it is to fire a request and ignore the answer.
 */
public class DefaultObserver<T> implements Observer<T> {

    public static final int SUCCESS = 200;
    public static final int ERROR_NETWORK = -1;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Values that are not envelopes have no code and count as success.
        if (t instanceof BaseResult && ((BaseResult) t).code != SUCCESS) {
            onFailed(((BaseResult) t).code, ((BaseResult) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(ERROR_NETWORK, e.getMessage());
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    protected void onSuccess(T t) {
    }

    protected void onFailed(int code, String msg) {
    }

    protected void onCompleted() {
    }
}
