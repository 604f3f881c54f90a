package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Preview;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: the view a camera
 * preview is shown in. It offers a surface provider; with no sensor here it stays blank.
 */
public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;

    public PreviewView(@NonNull Context context) {
        super(context);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @NonNull
    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(@NonNull ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    /** How the preview is drawn: on a SurfaceView (PERFORMANCE) or a TextureView (COMPATIBLE). */
    public enum ImplementationMode {
        PERFORMANCE,
        COMPATIBLE
    }
}
