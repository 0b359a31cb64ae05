/*
 * Stand-in for realtime.client.ConnectionException, the error of the real-time (socket.io-style)
 * client library behind the room-controls subscription, which no registry serves. The app only
 * prints its stack trace; the Client makes one from the failure it meets.
 */
package realtime.client;

public class ConnectionException extends Exception {
	public ConnectionException(Throwable cause) {
		super(cause);
	}
}
