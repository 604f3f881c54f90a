package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: the photo use case.
 * There is no sensor here, so a photo is a plain grey JPEG of WIDTH x HEIGHT pixels written to the
 * file the options name; the callback hears of it on the executor it was given.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private int flashMode = FLASH_MODE_OFF;
    private int targetRotation = Surface.ROTATION_0;

    private ImageCapture() {
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    /**
     * Takes a photo into the options' file. Only a use case bound to a lifecycle can take one; an
     * unbound one reports ERROR_CAMERA_CLOSED, a file that can't be written ERROR_FILE_IO.
     */
    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
            @NonNull OnImageSavedCallback imageSavedCallback) {
        executor.execute(() -> {
            if (!isBound()) {
                imageSavedCallback.onError(
                        new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null));
                return;
            }
            File file = outputFileOptions.getFile();
            Bitmap photo = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                imageSavedCallback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the photo", e));
                return;
            }
            imageSavedCallback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    /** Where a photo goes. */
    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** Where a photo went. */
    public static final class OutputFileResults {
        @Nullable
        private final Uri savedUri;

        public OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
