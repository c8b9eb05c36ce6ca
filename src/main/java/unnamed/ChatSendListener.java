/*
 * Adapts SendListener to the chat: each onSend only calls load on the held MessageHistoryLoader,
 * which does the sending.
 */
package unnamed;

/** The chat's send hook: the message input's send button sends through the chat's sender. */
public final class ChatSendListener implements SendListener {
	private MessageHistoryLoader sender;

	public ChatSendListener(MessageHistoryLoader sender) {
		this.sender = sender;
	}

	@Override
	public final void onSend() {
		sender.load();
	}
}
