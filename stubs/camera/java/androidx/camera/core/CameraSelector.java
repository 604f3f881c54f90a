package androidx.camera.core;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: which camera to use.
 * There is one camera here, whatever the selector says.
 */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
