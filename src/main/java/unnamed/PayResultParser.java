/*
 * Wraps one plugin result string. parse uses get to pull out the braced result part, then looks in
 * it for the quoted out_trade_no equal to the given id, and maps an empty, matching or other part
 * to one of three codes.
 */
package unnamed;

/**
 * Checks a payment plugin's result string ("resultStatus={..};memo={..};result={..}"), reading its
 * parts as the pay screens read resultStatus: the braced value after "key=". The result part
 * echoes the order the plugin paid; naming another payment than the one asked for fails the check.
 */
public final class PayResultParser {
	/** The check failed: the result is not for this payment. */
	public static final int CHECK_FAILED = 1;
	/**
	 * The result part names the requested payment.
	 */
	public static final int CHECKED = 2;
	/** Nothing to check: the result part is empty, as when the user cancels. */
	public static final int NOTHING_TO_CHECK = 0;

	private final String result;

	public PayResultParser(String result) {
		this.result = result;
	}

	/** The braced value of key, without its braces; "" when the string has no such part. */
	private String get(String key) {
		// The search includes "={" so that only a key followed by a braced value matches.
		int i = result.indexOf(key + "={");
		if (i < 0) {
			return "";
		}
		// Moves past the key and "={" to the value's first character. For example, if "result" is
		// found at 30, the value starts at 30 + 6 + 2 = 38.
		i = i + key.length() + 2;
		// the result part holds the order string, whose values are quoted and hold no "}"
		return result.substring(i, result.indexOf("}", i));
	}

	public int parse(String orderId) {
		String paid = get("result");
		if (paid.isEmpty()) {
			return NOTHING_TO_CHECK;
		}
		// The whole quoted value must match, so an orderId of 12 does not match
		// out_trade_no="123".
		return paid.contains("out_trade_no=\"" + orderId + "\"") ? CHECKED : CHECK_FAILED;
	}
}
