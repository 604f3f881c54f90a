/*
 * Consumer that switches on d. Branch 0 calls c() on the back-press dispatcher when
 * androidx.core.os.a_2.a() holds and does not read the Boolean. Every other number passes the
 * target and the Intent argument to o_2.f.
 */
package androidx.activity;

import android.content.Intent;

public final class k_2 implements androidx.core.util.a_2 {
	public final int d;
	public final Object v;

	public k_2(Object target, int i) {
		this.d = i;
		this.v = target;
	}

	@Override
	public final void accept(Object obj) {
		int i = this.d;
		Object target = this.v;
		switch (i) {
			case 0:
				OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;
				Boolean bool = (Boolean) obj;
				onBackPressedDispatcher.getClass();
				if (androidx.core.os.a_2.a()) {
					onBackPressedDispatcher.c();
					return;
				}
				return;
			default:
				androidx.fragment.app.o_2.f((androidx.fragment.app.o_2) target, (Intent) obj);
				return;
		}
	}
}
