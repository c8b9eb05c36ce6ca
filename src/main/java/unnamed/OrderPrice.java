/*
 * Holds a price read from a JSON object and formats it for display.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Locale;

/** An amount of money with its currency symbol, shown with two decimals, e.g. "¥59.00". */
public class OrderPrice implements Serializable {
	private static final long serialVersionUID = 1L;

	public double value;
	public String symbol = "";

	public OrderPrice(JSONObject json) {
		// A null object leaves value at 0 and symbol empty, so the display text is "0.00".
		if (json != null) {
			value = json.optDouble("Value", 0);
			symbol = json.optString("Symbol");
		}
	}

	public String getDisplayText() {
		// Locale.US keeps the dot as the decimal separator whatever the device locale is. For
		// example, value 59.5 with symbol "¥" gives "¥59.50".
		return symbol + String.format(Locale.US, "%.2f", value);
	}
}
