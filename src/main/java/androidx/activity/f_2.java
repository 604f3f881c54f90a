/*
 * Runnable that delivers the result held in v to the callback registered under request code d in
 * the host registry. A live callback receives it only if the key is still in e. Without a
 * callback, the result is parked in g and the key is dropped from h.
 */
package androidx.activity;

public final class f_2 implements Runnable {
	public final ComponentActivity$b w;
	public final int d;
	public final b.a_2.a_3 v;

	public f_2(ComponentActivity$b host, int requestCode, b.a_2.a_3 result) {
		this.w = host;
		this.d = requestCode;
		this.v = result;
	}

	@Override
	public final void run() {
		Object obj = this.v.a;
		androidx.activity.result.g_2 registry = this.w;
		int i = this.d;
		// A request code with no key leaves the result undelivered and unstored.
		String str = (String) registry.b.get(i);
		if (str != null) {
			androidx.activity.result.g_2.a_2 entry = (androidx.activity.result.g_2.a_2) registry.f.get(str);
			if (entry != null) {
				androidx.activity.result.a_2 callback = entry.a;
				if (callback != null) {
					if (registry.e.remove(str)) {
						callback.a(obj);
						return;
					}
					return;
				}
			}
			registry.h.remove(str);
			registry.g.put(str, obj);
		}
	}
}
