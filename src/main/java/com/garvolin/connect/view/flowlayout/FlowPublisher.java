/*
 * Publisher side of the pair with FlowObserver: register takes an observer, while unregister takes
 * no argument and names none.
 */
package com.garvolin.connect.view.flowlayout;

public interface FlowPublisher {
    public void register(FlowObserver observer);
    public void unregister();
}
