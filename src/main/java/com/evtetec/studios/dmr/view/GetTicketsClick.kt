/*
 * Forwards a get-tickets tap to the adapter's action listener as a navigation to the page named by
 * the item's atomId.
 */
package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.CustomComponent

/**
 * Throws NullPointerException when atomId is null, so no navigation happens.
 */
internal suspend fun NorthstarRecyclerViewAdapter.onGetTicketsClick(
    item: CustomComponent,
) {
    actionListener.onPageNavigated(
        item.atomId!!
    )
}
