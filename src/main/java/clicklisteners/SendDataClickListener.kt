package clicklisteners

import android.view.View
import androidx.navigation.Navigation
import com.cyvabex.client.ui.indications.GasMeterAdapter
import com.cyvabex.client.ui.indications.ToStandardIndicationRootAction
import com.cyvabex.client.ui.indications.data.GasMeterData

/**
 * A modem meter row's "send data": kind 1 opens the meter's reading screen, as a standard meter's
 * row does.
 */
class SendDataClickListener(
    private val data: GasMeterData,
    private val holder: GasMeterAdapter.ModemViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> Navigation.findNavController(holder.view).navigate(ToStandardIndicationRootAction(data))
        }
    }
}
