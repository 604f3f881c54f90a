/*
 * Handles view clicks for several screens, choosing by the integer kind and casting owner and item
 * to the types that kind expects. The adapter cases pass the chosen banner or account to
 * onItemClick, the camera case flips its flash flag and icon, and the contacts case opens text as
 * a link. The meter case navigates, and the default case downloads an invoice.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.accounts.AccountsAdapter
import com.cyvabex.client.ui.camera.CameraRootFragment
import com.cyvabex.client.ui.contacts.ContactsRootFragment
import com.cyvabex.client.ui.indications.GasMeterAdapter
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.payments.result.SuccessPaidRootFragment

class ClickListener(private val owner: Any, private val item: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // BannerAdapter item click
                val adapter = owner as BannerAdapter
                val holder = item as BannerAdapter.BannerViewHolder
                // Looks the banner up by the holder's position at click time, so it matches
                // whatever is currently bound to that holder.
                adapter.onItemClick?.invoke(adapter.banners[holder.bindingAdapterPosition])
            }
            1 -> { // AccountsAdapter account click
                val adapter = owner as AccountsAdapter
                val account = item as Account
                adapter.onItemClick?.invoke(account)
            }
            2 -> { // CameraRootFragment flash toggle
                val fragment = owner as CameraRootFragment
                val imageView = item as ImageView
                // The flag is flipped first, and the icon is then picked from the new value.
                fragment.flashEnabled = !fragment.flashEnabled
                imageView.setImageResource(if (fragment.flashEnabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
            }
            3 -> { // ContactsRootFragment URL open
                // Here the roles are swapped: owner is the clicked TextView and item is the
                // fragment that starts the ACTION_VIEW intent for its text.
                val textView = owner as TextView
                val fragment = item as ContactsRootFragment
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(textView.text.toString())
                fragment.startActivity(intent)
            }
            4 -> { // GasMeterAdapter ModemViewHolder
                val holder = owner as GasMeterAdapter.ModemViewHolder
                val data = item as GasMeterData
                holder.navigateToOperationalData(data)
            }
            else -> { // SuccessPaidRootFragment dialog click
                val fragment = owner as SuccessPaidRootFragment
                val dialog = item as AlertDialog
                // The dialog is dismissed only after the downloadPaymentInvoice call returns.
                fragment.viewModel.downloadPaymentInvoice(fragment.args.billNumber).also { dialog.dismiss() }
            }
        }
    }
}
