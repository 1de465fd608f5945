package com.evtetec.studios.dmr.view

import android.view.View
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import h.t.h_2

internal class GalleryItemComponentBind2(
  holder: NorthstarRecyclerViewAdapter.GalleryItemComponentViewHolder,
  item: GalleryItemComponent,
  position: Int,
) : View.OnClickListener {
  private val holder: NorthstarRecyclerViewAdapter.GalleryItemComponentViewHolder = holder

  private val item: GalleryItemComponent = item

  private val position: Int = position

  override fun onClick(it: View): Unit {
    // Any null step leaves the tap with no effect. A null inStock counts as in stock, so only
    // false blocks selection.
    item.actions?.let { actions ->
      h_2.p(actions)?.let { action ->
        action.target?.let { target ->
          if (item.inStock == null || (item.inStock != null && item.inStock == true)) {
            holder.adapter.run{
              actionListener.onItemSelected(target, position)
            }
          }
        }
      }
    }
  }
}
