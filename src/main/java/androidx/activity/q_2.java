/*
 * Layout-change listener that passes every layout change of a view, with its new and old bounds,
 * to a static helper in the picture-in-picture hint tracker, together with the stored channel.
 */
package androidx.activity;

import android.view.View;

public final class q_2 implements android.view.View.OnLayoutChangeListener {
	public final kotlinx.coroutines.channels.n_2 a;

	public q_2(kotlinx.coroutines.channels.n_2 channel) {
		this.a = channel;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		PipHintTrackerKt$trackPipAnimationHintView$flow$1.a(this.a, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
	}
}
