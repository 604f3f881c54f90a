package androidx.camera.core;

import androidx.annotation.Nullable;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: the camera preview use
 * case. It keeps the surface provider it is given; there is no sensor here to draw frames on it.
 */
public final class Preview extends UseCase {
    @Nullable
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Nullable
    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Where a preview draws its frames (a PreviewView gives one). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
