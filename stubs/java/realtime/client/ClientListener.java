/*
 * Stand-in for the listener interface of the real-time (socket.io-style) client library behind the
 * room-controls subscription (realtime.client), which no registry serves: the events a Client hands
 * to the app's ConnectionCallbacks.
 */
package realtime.client;

public interface ClientListener {
	void onConnected();

	void onConnectionError(ConnectionException exception);

	void onMessage(String channel, MessageEvent event, Object... parameters);

	void onDisconnected();
}
