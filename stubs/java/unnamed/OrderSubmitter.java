/*
 * Stand-in for channel 1's payment plugin (an Alipay-style secure-pay SDK), a billing service that
 * can't be had here. Like it, submit takes the order string that the app's server made, works away
 * from the screen and hands its result string ("resultStatus={code};memo={...};result={...}") to the
 * paying screen's handler as message `what`. It answers unpaid ({4000}, result empty) unless a test
 * called payNext(): then, as the service would, it tells the order string's notify_url that the
 * payment went through and answers {9000} with the order string in result. See stubs/README.md.
 */
package unnamed;

import android.os.Handler;

import cn.zhui.client2410172.PaylistActivity;
import cn.zhui.client2410172.WeShopPayActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class OrderSubmitter {
	private static volatile boolean payNext;

	/** Makes the next payment go through; only a test calls this. */
	public static void payNext() {
		payNext = true;
	}

	public boolean submit(String orderInfo, String payParam, int what, WeShopPayActivity activity) {
		return start(orderInfo, what, activity.resultHandler);
	}

	public boolean submit(String orderInfo, String payParam, int what, PaylistActivity activity) {
		return start(orderInfo, what, activity.resultHandler);
	}

	/** The payment runs on its own thread; true: it started. */
	private static boolean start(String orderInfo, int what, Handler handler) {
		new Thread(new Payment(orderInfo, what, handler, payNext)).start();
		payNext = false;
		return true;
	}

	/** One payment: the service's answer, posted to the screen's handler. */
	private static final class Payment implements Runnable {
		private final String orderInfo;
		private final int what;
		private final Handler handler;
		private final boolean paid;

		Payment(String orderInfo, int what, Handler handler, boolean paid) {
			this.orderInfo = orderInfo;
			this.what = what;
			this.handler = handler;
			this.paid = paid;
		}

		@Override
		public void run() {
			String result = "resultStatus={4000};memo={支付服务不可用};result={}";
			if (paid) {
				try {
					notifyServer();
					result = "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
				} catch (IOException e) {
					result = "resultStatus={6002};memo={" + e.getMessage() + "};result={}";
				}
			}
			handler.obtainMessage(what, result).sendToTarget();
		}

		/** Tells the order's notify_url that its payment (out_trade_no) succeeded. */
		private void notifyServer() throws IOException {
			String url = value("notify_url") + "?out_trade_no=" + URLEncoder.encode(value("out_trade_no"), StandardCharsets.UTF_8)
					+ "&trade_status=TRADE_SUCCESS";
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
			} finally {
				connection.disconnect();
			}
		}

		/** A quoted value of the order string: key="value". */
		private String value(String key) {
			int start = orderInfo.indexOf(key + "=\"") + key.length() + 2;
			return orderInfo.substring(start, orderInfo.indexOf('"', start));
		}
	}
}
