/*
 * Fragment that only shows the error-root layout, passed to its superclass constructor.
 */
package com.cyvabex.client.ui.error;

import androidx.fragment.app.Fragment;

import com.cyvabex.client.R;

public final class ErrorRootFragment extends Fragment {
    public ErrorRootFragment() {
        super(R.layout.fragment_error_root);
    }
}
