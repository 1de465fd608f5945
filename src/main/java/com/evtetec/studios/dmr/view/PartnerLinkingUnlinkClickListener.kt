/*
 * Handles the unlink control of a partner-linking item. Each tap calls onComponentToggled with the
 * item and false, leaving the unlinking itself to the adapter's action listener.
 */
package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.view.custom.CustomTextView

internal class PartnerLinkingUnlinkClickListener(
    private val adapter: NorthstarRecyclerViewAdapter,
    private val textView: CustomTextView,
    private val item: CustomComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes false, while PartnerLinkingConnectClickListener passes true to this callback for its item.
        adapter.actionListener.onComponentToggled(item, false)
    }
}
