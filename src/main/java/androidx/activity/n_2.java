/*
 * Back-press callback that passes itself to the stored function on each back press; the boolean
 * sets its initial enabled state.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n_2 extends OnBackPressedCallback {
	public final Function1<OnBackPressedCallback, Unit> d;

	public n_2(Function1 handler, boolean z) {
		super(z);
		this.d = handler;
	}

	@Override
	public final void handleOnBackPressed() {
		this.d.invoke(this);
	}
}
