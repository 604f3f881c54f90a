package com.cyvabex.client.ui.contacts

import android.view.View
import androidx.navigation.Navigation
import com.cyvabex.client.ui.indications.GasMeterAdapter
import com.cyvabex.client.ui.indications.ToStandardIndicationRootAction
import com.cyvabex.client.ui.indications.data.GasMeterData

/**
 * kind fixes what owner and item must be: 1 a standard meter row's GasMeterData and its view
 * holder, which opens the meter's reading screen. (Kind 2 is the personal-account info screen's.)
 */
class ContactsClickListener(private val owner: Any, private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val data = owner as GasMeterData
                val holder = item as GasMeterAdapter.StandardViewHolder
                Navigation.findNavController(holder.view).navigate(ToStandardIndicationRootAction(data))
            }
        }
    }
}
