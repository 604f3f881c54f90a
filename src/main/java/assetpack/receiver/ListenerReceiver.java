/*
 * A broadcast receiver that passes each intent it receives to its owning registry's onIntent and
 * ignores the context.
 */
package assetpack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ListenerReceiver extends BroadcastReceiver {
    public final ReceiverRegistry owner;

    public ListenerReceiver(ReceiverRegistry receiverRegistry) {
        owner = receiverRegistry;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.onIntent(intent);
    }
}
