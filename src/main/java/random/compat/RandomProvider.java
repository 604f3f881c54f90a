/*
 * Creates a Random whose kind depends on the Android SDK level, which is read through reflection.
 * A ThreadLocalRandomSource is used when the level is unknown or 34 and above, and b_2 below 34.
 * SdkVersionHolder reads the level in its static initializer the first time it is used and keeps
 * it.
 */
package random.compat;

import app.random.ThreadLocalRandomSource;

import kotlin.random.Random;
import kotlin.random.b_2;

import platform.RandomFactory;

public class RandomProvider extends RandomFactory {

    public static final class SdkVersionHolder {
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; stays null when it is missing or not positive.
        static {
            Integer sdk;
            Integer result = null;
            try {
                // Catching Throwable means a runtime without this class or field gives null and
                // does not fail to initialize.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (value instanceof Integer) {
                    sdk = (Integer) value;
                } else {
                    sdk = null;
                }
            } catch (Throwable e) {
                sdk = null;
            }
            if (sdk != null) {
                result = sdk.intValue() > 0 ? sdk : null;
            }
            sdkInt = result;
        }
    }

    @Override
    public final Random createRandom() {
        boolean useThreadLocal;
        Integer sdk = SdkVersionHolder.sdkInt;
        // For example, SDK 33 gives b_2, while SDK 34 or a null level gives
        // ThreadLocalRandomSource.
        if (sdk != null && sdk.intValue() < 34) {
            useThreadLocal = false;
        } else {
            useThreadLocal = true;
        }
        if (useThreadLocal) {
            return new ThreadLocalRandomSource();
        }
        return new b_2();
    }
}
