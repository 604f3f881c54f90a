/*
 * Callback that receives each asset pack state update.
 */
package assetpack.receiver;

import com.google.android.play.core.assetpacks.AssetPackState;

public interface StateListener<StateT> {
    void onStateUpdate(AssetPackState assetPackState);
}
