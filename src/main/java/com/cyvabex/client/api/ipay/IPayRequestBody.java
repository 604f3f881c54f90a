/*
 * Marker type for iPay request bodies; every implementation must be Parcelable.
 */
package com.cyvabex.client.api.ipay;

import android.os.Parcelable;

public interface IPayRequestBody extends Parcelable {
}
