/*
 * Binds theaters as expandable groups and their presentations as children on top of
 * ExpandableRecyclerViewAdapter, which receives the theater list and the logged-in flag and calls
 * the create and bind methods here. A theater row shows its name and address, and its expand icon
 * is visible only while expanded. Each presentation row shows its type, its capabilities when
 * there are any, and one chip per showing. Tapping a chip navigates to an interstitial dialog with
 * that showing's redirect URL.
 */
package com.evtetec.studios.dmr.view.movies.showtimes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.atom.Theaters
import com.evtetec.studios.dmr.model.dmrApi.atom.formatTime
import com.evtetec.studios.dmr.model.dmrApi.atom.parseTime
import com.evtetec.studios.dmr.view.movies.showtimes.viewholders.ChildViewHolder
import com.evtetec.studios.dmr.view.movies.showtimes.viewholders.GroupViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

import java.util.stream.Collectors

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textAppearance

class ShowtimeResultsRecyclerViewAdapter(groups: List<Theaters>, isLoggedIn: Boolean) :
    ExpandableRecyclerViewAdapter<ShowtimeResultsRecyclerViewAdapter.TheaterViewHolder, ShowtimeResultsRecyclerViewAdapter.PresentationViewHolder>(
        groups, isLoggedIn
    ) {

    inner class TheaterViewHolder(private val view: View) : GroupViewHolder(view) {

        override fun onExpanded() {
            view.findViewById<ImageView>(R.id.iv_icon_expand).visibility = View.VISIBLE
        }

        override fun onCollapsed() {
            view.findViewById<ImageView>(R.id.iv_icon_expand).visibility = View.GONE
        }
    }

    inner class PresentationViewHolder(view: View) : ChildViewHolder(view)

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): TheaterViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_atom_theater,
                parent, false
            )
        return TheaterViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): PresentationViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_atom_presentation,
                parent, false
            )
        return PresentationViewHolder(view)
    }

    override fun onBindChildViewHolder(
        holder: PresentationViewHolder,
        flatPosition: Int,
        group: Theaters,
        childIndex: Int
    ) {

        // childIndex indexes this theater's presentations, so it must be below
        // group.presentations.size.
        val presentation = group.presentations[childIndex]
        holder.itemView.findViewById<TextView>(R.id.presentation_type).text = presentation.type

        // Capabilities are joined with commas, so ["3D", "IMAX"] shows "3D, IMAX"; with none, the
        // view is set to GONE rather than left with stale text from a recycled row.
        if(presentation.capabilities.size > 0) {
            holder.itemView.findViewById<TextView>(R.id.presentation_capabilities).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.presentation_capabilities).text =
                presentation.capabilities.stream().collect(Collectors.joining(", "))
        } else {
            holder.itemView.findViewById<TextView>(R.id.presentation_capabilities).visibility = View.GONE
        }

        val chipGroup = holder.itemView.findViewById<ChipGroup>(R.id.presentation_chip_group)
        // Holders are recycled, so old chips are cleared before this presentation's showings are
        // added; without this, chips from earlier binds would pile up.
        chipGroup.removeAllViews()

        presentation.showings.forEach { showing ->
            val showTimeChip: Chip = createChip(chipGroup, formatTime(parseTime(showing.time), "h:mm aa"))

            // ref=dmi is always appended, and promo=waivefee is added only when isLoggedIn: a url
            // ending "?id=5" becomes "?id=5&ref=dmi&promo=waivefee" for a logged-in user.
            var redirectUrl = "${showing.url}&ref=dmi"
            if(isLoggedIn) {
                redirectUrl = "$redirectUrl&promo=waivefee"
            }
            showTimeChip.onClick {
                navigateToUrl(holder.itemView, redirectUrl)
            }
            chipGroup.addView(showTimeChip)
        }
    }

    override fun onBindGroupViewHolder(holder: TheaterViewHolder, flatPosition: Int, group: Theaters) {
        holder.itemView.findViewById<TextView>(R.id.theater_title).text = group.name
        holder.itemView.findViewById<TextView>(R.id.theater_address).text = group.address.text
    }

    /**
     * Builds one showtime chip styled from the chip_atom_showtime_time XML drawable and the
     * ChipTextAppearance style.
     */
    private fun createChip(chipGroup: ChipGroup, showTime: String): Chip {

        val chip = Chip(chipGroup.context)
        val chipDrawable = ChipDrawable.createFromResource(
            chipGroup.context,
            R.xml.chip_atom_showtime_time
        )

        chip.setChipDrawable(chipDrawable)

        val paddingDp = 10f
        val density = chipGroup.resources.displayMetrics.density
        // Padding is 10dp converted to pixels and doubled horizontally: at density 2.0 that gives
        // 20px top and bottom and 40px left and right.
        val paddingPixel = (paddingDp * density).toInt()
        chip.setPadding((paddingPixel * 2), paddingPixel, (paddingPixel * 2), paddingPixel)
        // The text paddings and the elevation are raw pixel values and are not scaled by density.
        chip.textStartPadding = 40.0f
        chip.textEndPadding = 40.0f
        chip.elevation = 30.0f
        chip.text = showTime
        chip.textAppearance = R.style.ChipTextAppearance

        return chip
    }

    private fun navigateToUrl(view: View?, url: String) {
        // The NavController is looked up from the tapped item view, which must not be null, and
        // the URL is passed as the argument of the action to the interstitial dialog.
        Navigation.findNavController(view!!)
            .navigate(ShowtimeResultsFragmentDirections.actionShowtimeResultsFragmentToAtomInterstitialDialogFragment(url))
    }
}
