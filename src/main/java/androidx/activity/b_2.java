/*
 * Runnable that switches on the integer d and runs one small action on the object v, cast to the
 * type that branch expects. The constructor pairs the target with its branch number. Most branches
 * make a single call, such as refreshing an activity's menu, shutting down an executor or
 * cancelling a surface request's future. Branch 1 applies stored app locales on API 33 and above,
 * then sets a static flag on every API level. Numbers without a case of their own (6, 7, above 10,
 * negatives) fall to the default branch.
 */
package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.d0_2;
import androidx.camera.camera2.internal.b2_2;
import androidx.camera.camera2.internal.m0_2;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.d_2;

import e0.c;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

public final class b_2 implements Runnable {
	/**
	 * Chooses the branch in run(), so it must match the runtime type of v or the cast there throws
	 * ClassCastException.
	 */
	public final int d;
	public final Object v;

	@Override
	public final void run() {
		int i = this.d;
		Object localeService = null;
		Object target = this.v;
		switch (i) {
			case 0:
				((ComponentActivity) target).invalidateMenu();
				return;
			case 1:
				Context context = (Context) target;
				// On API 33+ the stored app locales are handed to the framework once; the holder component's enabled state records that
				if (Build.VERSION.SDK_INT >= 33) {
					d0_2.a_2 ignored = androidx.appcompat.app.l_2.d_4;
					ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
					// An enabled state of 1 (COMPONENT_ENABLED_STATE_ENABLED) means the locales
					// were already handed over, so the whole block is skipped.
					if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
						androidx.core.os.h_2 locales;
						if (androidx.core.os.a_2.a()) {
							e0.b_2<WeakReference<androidx.appcompat.app.l_2>> delegates = androidx.appcompat.app.l_2.B;
							c iterator = delegates.new a_2();
							// Takes the locale system service from the first delegate whose weak
							// reference is still live and whose context is non-null; cleared
							// references and null contexts are passed over.
							while (iterator.hasNext()) {
								androidx.appcompat.app.l_2 delegate = (androidx.appcompat.app.l_2) ((WeakReference) iterator.next()).get();
								if (delegate != null) {
									Context delegateContext = delegate.f();
									if (delegateContext != null) {
										localeService = delegateContext.getSystemService("locale");
										break;
									}
								}
							}
							if (localeService != null) {
								locales = new androidx.core.os.h_2(new androidx.core.os.k_2(androidx.appcompat.app.l_2.b_2.a(localeService)));
							} else {
								locales = androidx.core.os.h_2.b;
							}
						} else {
							locales = androidx.appcompat.app.l_2.w;
							if (locales == null) {
								locales = androidx.core.os.h_2.b;
							}
						}
						// When the lookup yields an empty list, the string obtained for this
						// context is parsed and pushed to the locale system service, if that
						// service exists.
						if (locales.a.isEmpty()) {
							String localeTags = d0_2.b(context);
							Object systemService = context.getSystemService("locale");
							if (systemService != null) {
								androidx.appcompat.app.l_2.b_2.b(systemService, androidx.appcompat.app.l_2.a_2.a(localeTags));
							}
						}
						// Marks the holder component enabled (state 1, flag 1 is DONT_KILL_APP),
						// so later runs take the early skip above.
						context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
					}
				}
				// Set after the API 33 block whether or not it ran, so below API 33 this flag is
				// the only effect.
				androidx.appcompat.app.l_2.z = true;
				return;
			case 2:
				androidx.camera.camera2.internal.o_2 camera = (androidx.camera.camera2.internal.o_2) target;
				camera.d(camera.m.h);
				return;
			case 3:
				b2_2 session = (b2_2) target;
				session.q(session);
				return;
			case 4:
				((ExecutorService) target).shutdown();
				return;
			case 5:
				((SurfaceRequest) target).e.cancel(true);
				return;
			default:
				((com.google.android.material.textfield.f_2) target).t(true);
				return;
			case 8:
				d_2 owner = (d_2) target;
				androidx.camera.view.c.a_2 pending = owner.g;
				// Runs the pending callback once and clears the field, so a second run finds null
				// and does nothing.
				if (pending != null) {
					((z.h_2) pending).a();
					owner.g = null;
					return;
				}
				return;
			case 9:
				((androidx.room.j_2) target).getClass();
				Collections.emptyList();
				throw null;
			case 10:
				y2.i_2 source = (y2.i_2) target;
				source.getClass();
				m0_2 callback = new m0_2(source, 5);
				source.d.c(callback);
				return;
		}
	}

	public b_2(Object obj, int i) {
		this.d = i;
		this.v = obj;
	}
}
