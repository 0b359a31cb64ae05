package com.tornelia.icedroidplus.core.utility.subscription;

import java.util.ArrayList;
import java.util.List;

import realtime.client.Client;

/**
 * Holds the one real-time connection to a data server (the room controls server) and the rooms it is
 * subscribed to. Messages from the server go to the callbacks given when subscribing to the server.
 */
public class DataSubscriptionManager {
    private static DataSubscriptionManager instance;

    /** the current connection, or null when disconnected */
    private volatile Client client;
    /** the server and callbacks of the last subscription, used to reconnect */
    private String server;
    private ConnectionCallbacks callbacks;
    /** the rooms subscribed to on the current connection */
    private final List<String> rooms = new ArrayList<String>();

    public static synchronized DataSubscriptionManager getInstance() {
        if (instance == null) {
            instance = new DataSubscriptionManager();
        }
        return instance;
    }

    /** connects to the given server; its events and messages go to callbacks */
    public synchronized void subscribe(String server, ConnectionCallbacks callbacks) {
        disconnect();
        this.server = server;
        this.callbacks = callbacks;
        client = new Client(server, callbacks);
        client.connect();
    }

    /** subscribes to the messages of one room; the server answers with its configuration and state */
    public void subscribe(String room) {
        Client current = client;
        if (current != null && room != null) {
            synchronized (rooms) {
                rooms.add(room);
            }
            current.emit("subscribe", room);
        }
    }

    public void unsubscribe(String room) {
        Client current = client;
        synchronized (rooms) {
            rooms.remove(room);
        }
        if (current != null && room != null) {
            current.emit("unsubscribe", room);
        }
    }

    /** unsubscribes from every room and from the server */
    public synchronized void unsubscribeAll() {
        List<String> subscribed;
        synchronized (rooms) {
            subscribed = new ArrayList<String>(rooms);
        }
        for (String room : subscribed) {
            unsubscribe(room);
        }
        disconnect();
        callbacks = null;
    }

    /** sends a command (a JSON text) to the server */
    public void send(String message) {
        Client current = client;
        if (current != null) {
            current.emit("command", message);
        }
    }

    /** drops the connection and connects again to the same server with the same callbacks */
    public synchronized void reconnect() {
        if (callbacks != null) {
            subscribe(server, callbacks);
        }
    }

    public synchronized void disconnect() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
        synchronized (rooms) {
            rooms.clear();
        }
    }
}
