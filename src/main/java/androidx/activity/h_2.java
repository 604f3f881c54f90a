/*
 * Runnable that switches on d to run one small action on target v, such as completing a future
 * adapter with null, cancelling a future or syncing a dropdown with its popup state. The default
 * branch covers 7 and any other number without a case; it saves a collection of strings to
 * SharedPreferences.
 */
package androidx.activity;

import android.content.SharedPreferences;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.j1$a;
import androidx.camera.camera2.internal.y1_2;
import androidx.camera.core.l0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.messaging.a0_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;

public final class h_2 implements Runnable {
	public final int d;
	public final Object v;

	public h_2(Object obj, int i) {
		this.d = i;
		this.v = obj;
	}

	@Override
	public final void run() {
		int i = this.d;
		Object target = this.v;
		switch (i) {
			case 0:
				i_2.d((i_2) target);
				return;
			case 1:
				Camera2CameraImpl.e_2.b_2.a((Camera2CameraImpl.e_2.b_2) target);
				return;
			case 2:
				Set sessions = (LinkedHashSet) target;
				int ignoredState = j1$a.b;
				// Each session in the set is passed to m on the object its own b() returns.
				for (y1_2 session : (Set<y1_2>) sessions) {
					session.b().m(session);
				}
				return;
			case 3:
				((CallbackToFutureAdapter.a_2) target).a(null);
				return;
			case 4:
				Future future = (k4.a_2) target;
				l0_2.g_2 ignoredInstance = l0_2.H;
				future.cancel(true);
				return;
			case 5:
				((androidx.room.j_2) target).getClass();
				Collections.emptyList();
				throw null;
			case 6:
				com.google.android.material.textfield.n_2 dropdown = (com.google.android.material.textfield.n_2) target;
				// Reads the popup state once, so t() and the field m see the same value.
				boolean isPopupShowing = dropdown.h.isPopupShowing();
				dropdown.t(isPopupShowing);
				dropdown.m = isPopupShowing;
				return;
			default:
				a0_2 store = (a0_2) target;
				// Holding the lock on d keeps the collection from changing while it is joined.
				synchronized (store.d) {
					SharedPreferences.Editor edit = store.a.edit();
					String str = store.b;
					StringBuilder sb = new StringBuilder();
					// Every entry is followed by the separator c, so entries "a" and "b" with ","
					// give "a,b,"; commit() writes synchronously.
					for (String entry : store.d) {
						sb.append(entry);
						sb.append(store.c);
					}
					edit.putString(str, sb.toString()).commit();
				}
				return;
		}
	}
}
