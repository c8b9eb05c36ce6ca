/*
 * Stand-in for zxing's CaptureActivity, which comes from zxing's Android app and no registry
 * serves as a library; the camera scanner is a device the app can't have here. It opens and
 * answers "cancelled". See stubs/README.md.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
