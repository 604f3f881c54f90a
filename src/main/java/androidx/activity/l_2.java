/*
 * Runnable that switches on d to act on target v, mostly with one call, such as closing a
 * processor's resources once or letting FirebaseMessaging run g() when e() holds. The activity
 * branch is the most involved. On API 28 and above it simply calls recreate(). Below that it tries
 * a reflective relaunch through members held in l0.f_2, with lifecycle callbacks registered around
 * it, and falls back to recreate() when a member is missing or anything throws.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.w1_2;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.h1;
import androidx.camera.core.impl.u_2;
import androidx.camera.core.k1_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.b0_2;

import java.lang.reflect.Method;

import l0.c;
import l0.d_2;

public final class l_2 implements Runnable {
	public final int d;
	public final Object v;

	public l_2(Object obj, int i) {
		this.d = i;
		this.v = obj;
	}

	@Override
	public final void run() {
		int i = this.d;
		Object obj = this.v;
		switch (i) {
			case 0:
				((OnBackPressedDispatcher) obj).b();
				return;
			case 1:
				((w1_2) obj).a();
				return;
			case 2:
				((androidx.camera.camera2.internal.o_2) obj).r();
				return;
			case 3:
				((k1_2) obj).a();
				return;
			case 4:
				h1 processor = (h1) obj;
				// The lock on m and the flag n make the close and release run at most once, even
				// if this runnable runs twice.
				synchronized (processor.m) {
					if (!processor.n) {
						processor.o.close();
						processor.p.release();
						processor.t.a();
						processor.n = true;
					}
				}
				return;
			case 5:
				((Camera2CameraImpl.c) (u_2.b_2) obj).a();
				return;
			case 6:
				((y.b_2) obj).b();
				return;
			case 7:
				Activity activity = (Activity) obj;
				int ignoredState = l0.b_2.c;
				// Nothing happens for an activity that is already finishing.
				if (!activity.isFinishing()) {
					int sdk = Build.VERSION.SDK_INT;
					boolean handled = true;
					if (sdk >= 28) {
						Class<?> ignoredClass = l0.f_2.a;
						activity.recreate();
					} else {
						Class<?> ignoredClass = l0.f_2.a;
						// Below API 28 the activity is relaunched through reflection when possible; any failure falls back to recreate()
						boolean relaunchNeeded = sdk == 26 || sdk == 27;
						Method requestRelaunch = l0.f_2.f;
						handled = false;
						// Reflection is tried only when the relaunch method exists on API 26 and
						// 27 and at least one of l0.f_2.e or d was resolved; otherwise handled
						// stays false.
						if ((!relaunchNeeded || requestRelaunch != null) && (l0.f_2.e != null || l0.f_2.d != null)) {
							try {
								Object token = l0.f_2.c.get(activity);
								// A null token or thread leaves handled false, so the recreate()
								// fallback below runs.
								if (token != null) {
									Object thread = l0.f_2.b.get(activity);
									if (thread != null) {
										Application application = activity.getApplication();
										l0.f_2.a_2 callbacks = new l0.f_2.a_2(activity);
										application.registerActivityLifecycleCallbacks(callbacks);
										Handler handler = l0.f_2.g;
										// The callbacks and token are posted before the relaunch,
										// and the cleanup task is posted in finally, so it is
										// queued even when invoke throws.
										handler.post(new c(callbacks, token));
										try {
											if (sdk == 26 || sdk == 27) {
												// The nine arguments must match the reflected
												// method's parameters in order and type.
												requestRelaunch.invoke(thread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
											} else {
												activity.recreate();
											}
										} finally {
											handler.post(new d_2(application, callbacks));
										}
										handled = true;
									}
								}
							} catch (Throwable ignored) {
							}
						}
					}
					// Reached with handled still false after any reflection failure, since the
					// empty catch swallows it.
					if (!handled) {
						activity.recreate();
					}
				}
				return;
			case 8:
				((androidx.room.l_2) obj).getClass();
				throw null;
			case 9:
				((com.google.android.material.timepicker.d_2) obj).h();
				return;
			default:
				FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj;
				b0_2 ignoredStore = FirebaseMessaging.l;
				if (firebaseMessaging.e()) {
					firebaseMessaging.g();
					return;
				}
				return;
		}
	}
}
