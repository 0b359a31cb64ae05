/*
 * Stand-in for realtime.client.MessageEvent, a type of the real-time (socket.io-style) client
 * library behind the room-controls subscription, which no registry serves. It comes with each
 * message (onMessage(channel, event, parameters...)); the app reads none of its members.
 */
package realtime.client;

public class MessageEvent {
}
