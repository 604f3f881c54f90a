package androidx.camera.core;

import android.media.Image;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: one camera frame as an
 * analyzer gets it. The analyzer closes it when done, which lets the next frame through.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** The frame as an android.media.Image, or null where the frame is not backed by one. */
    @Nullable
    Image getImage();

    /** One plane of the frame: its bytes and how they are laid out. */
    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
