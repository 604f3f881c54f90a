/*
 * Runnable that reports a failed IntentSender launch to the registry for request code d. It sends
 * result code 0 (RESULT_CANCELED) with an intent that uses the intent-sender request action and
 * carries the SendIntentException as an extra.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;

public final class g_2 implements Runnable {
	public final ActivityResultRegistry w;
	public final int d;
	public final IntentSender.SendIntentException v;

	public g_2(ActivityResultRegistry host, int requestCode, IntentSender.SendIntentException sendIntentException) {
		this.w = host;
		this.d = requestCode;
		this.v = sendIntentException;
	}

	@Override
	public final void run() {
		Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.v);
		this.w.dispatchResult(this.d, 0, putExtra);
	}
}
