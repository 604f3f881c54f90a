package androidx.camera.core;

import androidx.annotation.Nullable;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: why a photo could not
 * be taken or saved.
 */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    /** One of ImageCapture's ERROR_ codes. */
    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
