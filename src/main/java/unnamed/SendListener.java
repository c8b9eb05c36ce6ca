/*
 * Callback for a send; it carries no text, only the event.
 */
package unnamed;

/** Told when the user sends what the message input holds. */
public interface SendListener {
	void onSend();
}
