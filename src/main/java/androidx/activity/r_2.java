/*
 * Scroll-change listener that passes the stored channel and view to a static helper in the
 * picture-in-picture hint tracker on each scroll of the view tree.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class r_2 implements android.view.ViewTreeObserver.OnScrollChangedListener {
	public final kotlinx.coroutines.channels.n_2 a;
	public final View b;

	public r_2(kotlinx.coroutines.channels.n_2 channel, View view) {
		this.a = channel;
		this.b = view;
	}

	@Override
	public final void onScrollChanged() {
		PipHintTrackerKt$trackPipAnimationHintView$flow$1.e(this.a, this.b);
	}
}
