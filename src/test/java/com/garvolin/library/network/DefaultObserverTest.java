/*
 * Feeds DefaultObserver ready-made BaseResult values and errors through RxJava Observables and
 * records which of its three hooks run, and in what order. The observer is an instance field, so
 * JUnit creates a fresh one with an empty calls list for every test. just, error and empty emit on
 * the subscribing thread, so calls is complete when subscribe returns.
 */
package com.garvolin.library.network;

import static org.junit.Assert.assertEquals;

import com.garvolin.library.bean.BaseResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;

/** Every backend call reports through DefaultObserver: code 200 is success, any other code a failure. */
public class DefaultObserverTest {

    private final List<String> calls = new ArrayList<>();
    private final DefaultObserver<BaseResult<String>> observer = new DefaultObserver<BaseResult<String>>() {
        @Override
        protected void onSuccess(BaseResult<String> result) {
            calls.add("success " + result.data);
        }

        @Override
        protected void onFailed(int code, String msg) {
            calls.add("failed " + code + " " + msg);
        }

        @Override
        protected void onCompleted() {
            calls.add("completed");
        }
    };

    /**
     * Builds a reply from the three public fields the observer uses: code picks the branch, msg
     * goes to onFailed and data goes to onSuccess.
     */
    private static BaseResult<String> result(int code, String msg, String data) {
        BaseResult<String> result = new BaseResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    @Test
    public void code200GoesToOnSuccessThenOnCompleted() {
        Observable.just(result(200, "success", "token")).subscribe(observer);
        assertEquals(List.of("success token", "completed"), calls);
    }

    @Test
    public void otherCodesGoToOnFailedWithTheServersCodeAndMessage() {
        // 10021: token expired (the main screen then signs out); 900: wrong account or password.
        Observable.just(result(10021, "token expired", null), result(900, "wrong password", null)).subscribe(observer);
        // A failed reply doesn't end the stream: the next item is still handled, and completion
        // follows after both.
        assertEquals(List.of("failed 10021 token expired", "failed 900 wrong password", "completed"), calls);
    }

    @Test
    public void transportErrorIsAFailureWithCodeMinusOne() {
        Observable.<BaseResult<String>>error(new IOException("timeout")).subscribe(observer);
        // An error ends the stream without onCompleted, and the exception's message is passed as
        // msg with code -1.
        assertEquals(List.of("failed -1 timeout"), calls);
    }

    @Test
    public void streamCutBeforeAnyReplyOnlyCompletes() {
        Observable.<BaseResult<String>>empty().subscribe(observer);
        // With no items there is no success or failure call, only completion.
        assertEquals(List.of("completed"), calls);
    }
}
