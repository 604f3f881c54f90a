package androidx.camera.core;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: the base of the use
 * cases that ProcessCameraProvider binds to a lifecycle. It only knows whether it is bound.
 */
public abstract class UseCase {
    private volatile boolean bound;

    /** Set by ProcessCameraProvider when it binds or unbinds this use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }
}
