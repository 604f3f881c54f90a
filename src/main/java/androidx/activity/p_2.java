/*
 * Unrelated static helpers: writing the EXIF flash tags from capture metadata, joining strings,
 * wrapping a ClassNotFoundException in an Error, writing two ints to a Parcel, and one-line calls
 * on POI and XMLBeans objects.
 */
package androidx.activity;

import android.os.Parcel;

import androidx.camera.core.impl.CameraCaptureMetaData$FlashState;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.u0_2;
import androidx.fragment.app.Fragment;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.impl.values.c;

public final class p_2 {
  public static void b(androidx.camera.core.impl.l_2 metadata, ExifData.b_2 exifBuilder) {
    CameraCaptureMetaData$FlashState flashState = metadata.e();
    // An UNKNOWN flash state writes no tags at all.
    if (flashState == CameraCaptureMetaData$FlashState.UNKNOWN) {
      return;
    }
    int value;
    // NONE maps to 32, READY to 0 and FIRED to 1; any other state is logged and nothing is
    // written.
    switch (flashState) {
      case NONE: value = 32; break;
      case READY: value = 0; break;
      case FIRED: value = 1; break;
      default:
        u0_2.h("ExifData", "Unknown flash state: " + flashState);
        return;
    }
    // Bit 0 of the EXIF Flash value means the flash fired, so only FIRED (1) also sets LightSource
    // to 4 (flash).
    if ((value & 1) == 1) {
      exifBuilder.c("LightSource", String.valueOf(4), exifBuilder.a);
    }
    exifBuilder.c("Flash", String.valueOf(value), exifBuilder.a);
  }

  /**
   * Appends the decimal form of value, so ("Illegal offset: ", -2) gives "Illegal offset: -2".
   */
  public static String e(String prefix, int value) {
    StringBuilder b = new StringBuilder(prefix);
    b.append(value);
    return b.toString();
  }

  public static String f(String t1, String t2, String t3) {
    StringBuilder b = new StringBuilder(t1);
    b.append(t2);
    b.append(t3);
    return b.toString();
  }

  public static String g(StringBuilder builder, int value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static String h(StringBuilder builder, Fragment f, String suffix) {
    builder.append(f);
    builder.append(suffix);
    return builder.toString();
  }

  /**
   * Keeps the exception as the cause, so its stack trace survives when it is rethrown as an Error.
   */
  public static Throwable i(ClassNotFoundException e) {
    NoClassDefFoundError err = new NoClassDefFoundError();
    err.initCause(e);
    return err;
  }

  /**
   * The Integer is unboxed, so a null second throws NullPointerException after first is already
   * written.
   */
  public static void j(Parcel dest, int first, Integer second) {
    dest.writeInt(first);
    dest.writeInt(second);
  }

  public static void k(HSSFColor.HSSFColorPredefined color) {
    color.getIndex();
    color.getIndex2();
    color.getTriplet();
    color.getHexString();
  }

  public static void l(
      org.apache.poi.util.a_2 lookup, int code, StringBuffer buf, String suffix) {
    buf.append(lookup.b(code));
    buf.append(suffix);
  }

  public static String a(t.f_2 handler, String localName) {
    return handler.d(t.f_2.u, localName);
  }

  /**
   * Calls target.I with value + stepBytes and returns x + stepX; value 8, step 4, x 0 and stepX 1
   * call I(12, self) and return 1.
   */
  public static int c(
      int value, int stepBytes, c target, QName self,
      int x, int stepX) {
    target.I(value + stepBytes, self);
    return x + stepX;
  }

  /**
   * The string's hash plus seed, times prime, wrapping on int overflow; a null tag throws
   * NullPointerException.
   */
  public static int d(String tag, int seed, int prime) {
    return (tag.hashCode() + seed) * prime;
  }
}
