package androidx.activity;

import kotlin.m_2;

public final class n_2 extends j_2 {
	public final g8.l_2<j_2, m_2> d;

	public n_2(g8.l_2 handler, boolean z) {
		super(z);
		this.d = handler;
	}

	@Override
	public final void a() {
		// Forwards the callback to the stored handler, passing this object.
		this.d.invoke(this);
	}
}
