/*
 * Contract for being told about a flow change: notifyChange receives the publisher whose state
 * changed.
 */
package com.garvolin.connect.view.flowlayout;

public interface FlowObserver {
    void notifyChange(FlowPublisher changeObj);
}
