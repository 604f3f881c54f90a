/*
 * Receives CameraX's callback after a photo has been written to the given file. A file over the
 * size limit is downscaled and recompressed in a temporary file, its EXIF orientation is copied
 * over, and it then replaces the original. Every successful save then navigates the fragment to
 * the preview screen with the file and the fragment's current gas meter data. Errors while
 * recompressing are printed and the original file is kept. Capture errors are only logged, with no
 * navigation.
 */
package com.cyvabex.client.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.cyvabex.client.ui.indications.data.GasMeterData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {

    /**
     * Set at construction, so it must be the same file that the capture writes, because
     * onImageSaved reads and may overwrite it.
     */
    public final File file;
    public final CameraRootFragment fragment;

    public PhotoCaptureCallback(CameraRootFragment fragment, File file) {
        this.file = file;
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        // Large photos are rescaled to fit 1024x1024 and recompressed as JPEG
        if ( file.length() > (6 * 50000)) {
            // The limit is 6 * 50000 = 300000 bytes, and only files larger than that are decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // The smaller ratio keeps the aspect ratio inside 1024 x 1024. For example, 4000 x
            // 3000 gives min(0.256, 0.341) = 0.256, which yields 1024 x 768. An 800 x 600 image
            // over the size limit gives 1.28 and is scaled up to 1024 x 768.
            float scale = (float) Math.min( 1024/(float)bitmap.getWidth(), 1024/(float)bitmap.getHeight());
            int width = Math.round((float) scale * bitmap.getWidth() );
            int height = Math.round((float)scale * bitmap.getHeight() );

            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

            File scaled = new File(file.getPath() + ".tmp");
            try {
                // The orientation is read from the original before it is replaced, because the
                // compressed JPEG is written from pixels only and would lose the rotation tag.
                String orientation = new ExifInterface(file.getPath()).getAttribute(ExifInterface.TAG_ORIENTATION);
                FileOutputStream out = new FileOutputStream(scaled);
                boolean written = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.flush();
                out.close();
                // This is checked after the stream is closed, so a failed compress still releases
                // the stream before the exception reaches the catch.
                if (!written) throw new IOException("JPEG compress failed");
                if (orientation != null) {
                    ExifInterface scaledExif = new ExifInterface(scaled.getPath());
                    scaledExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                    scaledExif.saveAttributes();
                }
                // The original is replaced only after compression and the orientation copy have
                // succeeded. A failure at any earlier step leaves it untouched.
                if (!scaled.renameTo(file)) throw new IOException("Rename failed");
            } catch (Exception e) {
                // Write errors are only printed, and navigation below still happens with the
                // original captured file.
                scaled.delete();
                e.printStackTrace();
            }
        }
        // The fragment's current value is passed on as it is. If it were null, the
        // CameraToPreviewPhotoArgs constructor would throw IllegalArgumentException and navigation
        // would not happen.
        GasMeterData gasMeterDataValue = (GasMeterData) fragment.gasMeterData.getValue();
        fragment.navigateTo(new CameraToPreviewPhotoArgs(file, gasMeterDataValue));
    }

    @Override
    public void onError(@NonNull  ImageCaptureException exception) {
        // A failed capture only writes to the log, so the user stays on the camera screen.
        Log.e("CameraXBasic", "Photo capture failed: " + exception.getMessage(), exception);
    }
}
