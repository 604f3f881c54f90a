package androidx.camera.core;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: a frame's metadata.
 */
public interface ImageInfo {
    /** How far the frame must be turned clockwise to stand upright: 0, 90, 180 or 270. */
    int getRotationDegrees();
}
