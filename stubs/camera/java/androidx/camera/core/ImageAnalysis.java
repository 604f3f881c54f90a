package androidx.camera.core;

import android.media.Image;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A stand-in for CameraX (androidx.camera), written from the app's callers: the frame-analysis use
 * case. There is no sensor here: frames reach it through {@link #handOn(ImageProxy)} (the camera's
 * part), and it hands each on to the analyzer, on the analyzer's executor, one at a time: the next
 * frame goes only once the analyzer has closed the last. Under STRATEGY_KEEP_ONLY_LATEST a frame
 * that arrives meanwhile replaces the one waiting; under STRATEGY_BLOCK_PRODUCER they queue.
 * Frames that reach an unbound use case, or one without an analyzer, are closed unseen.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private final int backpressureStrategy;
    private int targetRotation = Surface.ROTATION_0;

    @Nullable
    private Executor executor;
    @Nullable
    private Analyzer analyzer;

    private final Object lock = new Object();
    private final ArrayDeque<ImageProxy> waiting = new ArrayDeque<>();
    private boolean analyzing;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        synchronized (lock) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    public void clearAnalyzer() {
        synchronized (lock) {
            this.executor = null;
            this.analyzer = null;
        }
    }

    /** A frame from the camera, to be handed on to the analyzer. */
    public void handOn(@NonNull ImageProxy frame) {
        synchronized (lock) {
            if (!isBound() || analyzer == null) {
                frame.close();
                return;
            }
            if (analyzing) {
                if (backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST) {
                    ImageProxy older = waiting.poll();
                    if (older != null) older.close();
                }
                waiting.add(frame);
                return;
            }
            analyzing = true;
        }
        analyze(frame);
    }

    private void analyze(ImageProxy frame) {
        Executor executor;
        Analyzer analyzer;
        synchronized (lock) {
            executor = this.executor;
            analyzer = this.analyzer;
        }
        if (executor == null || analyzer == null) {
            frame.close();
            next();
            return;
        }
        ImageProxy handed = new HandedFrame(frame);
        executor.execute(() -> analyzer.analyze(handed));
    }

    /** The analyzer closed its frame: the next waiting one goes. */
    private void next() {
        ImageProxy frame;
        synchronized (lock) {
            frame = waiting.poll();
            if (frame == null) {
                analyzing = false;
                return;
            }
        }
        analyze(frame);
    }

    /** The analyzer's view of a frame: closing it lets the next frame through, once. */
    private final class HandedFrame implements ImageProxy {
        private final ImageProxy frame;
        private boolean closed;

        HandedFrame(ImageProxy frame) {
            this.frame = frame;
        }

        @Override
        public void close() {
            synchronized (this) {
                if (closed) return;
                closed = true;
            }
            frame.close();
            next();
        }

        @Override
        public int getFormat() {
            return frame.getFormat();
        }

        @Override
        public int getWidth() {
            return frame.getWidth();
        }

        @Override
        public int getHeight() {
            return frame.getHeight();
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return frame.getPlanes();
        }

        @Override
        public ImageInfo getImageInfo() {
            return frame.getImageInfo();
        }

        @Nullable
        @Override
        public Image getImage() {
            return frame.getImage();
        }
    }

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
