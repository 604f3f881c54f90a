/*
 * Implements a_2 by toggling the given chart's top view: a() hides it with GONE so it takes no
 * layout space, and b() makes it visible again.
 */
package com.cyvabex.client.common.ui.view;

import android.view.View;

import n2.a_2;

public final class ChartProgressListener implements a_2 {

    public final ChartWithTopView view;

    public ChartProgressListener(ChartWithTopView view) {
        this.view = view;
    }

    @Override
    public final void a() {
        view.getBinding().topView.setVisibility(View.GONE);
    }

    @Override
    public final void b() {
        view.getBinding().topView.setVisibility(View.VISIBLE);
    }
}
