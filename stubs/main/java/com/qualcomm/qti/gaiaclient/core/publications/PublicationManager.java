package com.qualcomm.qti.gaiaclient.core.publications;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Qualcomm GAIA client's PublicationManager: hands the GAIA link's status and what the
 * registered publishers publish to every subscriber, on the calling (main) thread.
 */
public class PublicationManager {
    /** Told of the link's status changes and of publications. */
    public interface Subscriber {
        void onConnectionStatus(String address, BluetoothStatus status);

        default void onPublication(Object event) {}
    }

    /** Base of the publishers the vendors register (V5Publisher); publish reaches the subscribers. */
    public static class Publisher {
        private PublicationManager manager;

        public void publish(Object event) {
            if (manager != null) for (Subscriber s : manager.subscribers) s.onPublication(event);
        }
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Publisher publisher) { publisher.manager = this; }

    public void subscribe(Subscriber subscriber) { if (!subscribers.contains(subscriber)) subscribers.add(subscriber); }

    public void publish(String address, BluetoothStatus status) {
        for (Subscriber s : subscribers) s.onConnectionStatus(address, status);
    }
}
