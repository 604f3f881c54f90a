/*
 * Marks use cases bound without opening any camera, and unmarks them on unbindAll or when the
 * lifecycle is destroyed.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: binds use cases to a
 * lifecycle. One provider serves the process, and it is ready at once. Binding marks the use cases
 * bound until unbindAll, or until their lifecycle is destroyed.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        // The future is complete at once, unlike CameraX, which completes it after camera setup.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(INSTANCE));
    }

    /**
     * The selector is ignored and nothing is returned, unlike CameraX, which picks a camera with
     * it and returns a Camera.
     */
    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
            @NonNull UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("Can't bind to a destroyed lifecycle");
        }
        List<UseCase> theseCases = new ArrayList<>();
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                if (useCase == null || bound.contains(useCase)) continue;
                useCase.setBound(true);
                bound.add(useCase);
                theseCases.add(useCase);
            }
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbind(theseCases);
        });
    }

    public void unbindAll() {
        synchronized (bound) {
            unbind(new ArrayList<>(bound));
        }
    }

    private void unbind(List<UseCase> useCases) {
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                useCase.setBound(false);
                bound.remove(useCase);
            }
        }
    }
}
