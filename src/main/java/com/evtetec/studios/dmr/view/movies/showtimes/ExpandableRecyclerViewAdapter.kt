/*
 * Maps RecyclerView's flat positions onto theater and presentation pairs through unflatten, which
 * both getItemViewType and onBindViewHolder use, and keeps the open state in one flag per theater.
 * Subclasses only create and bind holders. This class decides what kind of row each position is
 * and connects each group holder's click to toggleGroup, which flips the flag and notifies the
 * inserted or removed range.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.model.dmrApi.atom.Theaters
import com.evtetec.studios.dmr.view.movies.showtimes.viewholders.ChildViewHolder
import com.evtetec.studios.dmr.view.movies.showtimes.viewholders.GroupViewHolder

/**
 * A list of theaters (groups) whose presentations (children) show below a theater while it is
 * expanded. Groups start collapsed; a tap on a group row toggles it. Positions are flat: a group
 * row followed by its children when expanded.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    protected val groups: List<Theaters>,
    protected val isLoggedIn: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sized once from groups, so the groups list must keep its size, or flag lookups go out of
     * range.
     */
    private val expanded = BooleanArray(groups.size)

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: Theaters)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: Theaters, childIndex: Int)

    private fun visibleChildren(groupIndex: Int) =
        if (expanded[groupIndex]) groups[groupIndex].presentations.size else 0

    /** The (group index, child index) at a flat position; the child index is -1 for a group row. */
    private fun unflatten(flatPosition: Int): Pair<Int, Int> {
        // Walks the groups, using one position for each group row and then one for each of its
        // visible children. For example, with theater 0 open and showing 3 presentations, position
        // 0 is (0, -1), position 2 is (0, 1) and position 4 is (1, -1).
        var position = flatPosition
        groups.indices.forEach { groupIndex ->
            if (position == 0) return Pair(groupIndex, -1)
            position--
            val children = visibleChildren(groupIndex)
            if (position < children) return Pair(groupIndex, position)
            position -= children
        }
        // Reached only for a position at or beyond getItemCount.
        throw IndexOutOfBoundsException("No row at $flatPosition")
    }

    /**
     * For example, 2 theaters with only the first one open and showing 3 presentations give 5
     * rows.
     */
    override fun getItemCount(): Int = groups.indices.sumOf { 1 + visibleChildren(it) }

    override fun getItemViewType(position: Int): Int =
        if (unflatten(position).second < 0) GROUP_VIEW_TYPE else CHILD_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GROUP_VIEW_TYPE) {
            // The click callback takes a flat position as its argument, so one handler works for
            // whichever group the holder is later bound to.
            onCreateGroupViewHolder(parent, viewType).also { holder ->
                holder.onGroupClick = { flatPosition -> toggleGroup(holder, flatPosition) }
            }
        } else {
            onCreateChildViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (groupIndex, childIndex) = unflatten(position)
        // The unchecked casts hold because getItemViewType and onCreateViewHolder split rows into
        // groups and children in the same way.
        if (childIndex < 0) {
            val groupHolder = holder as GVH
            onBindGroupViewHolder(groupHolder, position, groups[groupIndex])
            // Without this call, a reused holder would keep the open or closed look of the group
            // it showed last.
            if (expanded[groupIndex]) groupHolder.onExpanded() else groupHolder.onCollapsed()
        } else {
            onBindChildViewHolder(holder as CVH, position, groups[groupIndex], childIndex)
        }
    }

    private fun toggleGroup(holder: GroupViewHolder, flatPosition: Int) {
        val groupIndex = unflatten(flatPosition).first
        val children = groups[groupIndex].presentations.size
        // The flag is flipped before notifying, so getItemCount already reports the new count when
        // RecyclerView asks for it.
        expanded[groupIndex] = !expanded[groupIndex]
        if (expanded[groupIndex]) {
            // Children sit right after their group row, so a group at position 4 with 3
            // presentations inserts or removes positions 5 to 7.
            notifyItemRangeInserted(flatPosition + 1, children)
            holder.onExpanded()
        } else {
            notifyItemRangeRemoved(flatPosition + 1, children)
            holder.onCollapsed()
        }
    }

    companion object {
        const val GROUP_VIEW_TYPE = 1
        const val CHILD_VIEW_TYPE = 2
    }
}
