package com.garvolin.connect.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the item views of a FlowLayout from a list. The list is held, not copied: after
 * changing it, call notifyChange() and the registered layout rebuilds its items.
 */
public abstract class FlowAdapter<T> implements FlowPublisher {

    private final List<T> datas;
    private FlowObserver observer;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(int position, T item);

    @Override
    public void register(FlowObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregister() {
        observer = null;
    }

    public void notifyChange() {
        if (observer != null) observer.notifyChange(this);
    }
}
