/*
 * Lets the user pick one of four studio cards and confirm the choice. On view creation it restyles
 * the host activity's toolbar. Once the activity exists, it binds the title and subtitle text from
 * the view model and turns card taps into writes of the view model's selected studio. Every card's
 * checked state is redrawn from that value, and the continue view saves the selection and moves
 * into the main navigation graph.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.google.android.material.card.MaterialCardView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectStudioFragment : Fragment() {
    companion object

    private lateinit var viewModel: SelectStudioViewModel

    /**
     * Save the selected studio and then navigate to the main navigation graph
     */
    private fun saveSelectionAndNavigate() {
        // Writes the current selection to the user manager, storing UNSELECTED when nothing has
        // been picked; this happens before the navigate call below, which pops this fragment off
        // the back stack.
        viewModel.saveSelectedStudio()

        // Pops the whole back stack so Back returns to neither the splash screen nor this picker.
        findNavController().navigate(
            R.id.navigation,
            null,
            NavOptions.Builder().setPopUpTo(findNavController().graph.id, true).build()
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires the host to be an AppCompatActivity whose layout contains toolbar_logo and
        // toolbar_title, since the cast fails otherwise; the shared toolbar is set to show a back
        // arrow with a custom icon, hide the logo and blank the title.
        requireActivity().apply {
            (this as AppCompatActivity).supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_icon_navback)
            }
            findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
            findViewById<TextView>(R.id.toolbar_title).text = ""
        }
        return inflater.inflate(R.layout.fragment_select_studio, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Obtained through Koin; on creation the view model posts the studio already held by the
        // user manager, so a returning user sees that card checked once the observer below
        // receives it.
        viewModel = getViewModel()

        viewModel.titleText.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_welcome).text = it
        })

        viewModel.subTitleText.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_to_begin).text = it
        })

        // Disney selection
        requireView().findViewById<MaterialCardView>(R.id.card_disney).onClick {
            // Card taps only write the LiveData; the observer further down does all the checking
            // and enabling.
            viewModel.selectedStudioLiveData.value = SelectedStudio.DISNEY
        }

        // Marvel selection

        requireView().findViewById<MaterialCardView>(R.id.card_marvel).onClick {
            viewModel.selectedStudioLiveData.value = SelectedStudio.MARVEL
        }

        // Star Wars selection
        requireView().findViewById<MaterialCardView>(R.id.card_starwars).onClick {
            viewModel.selectedStudioLiveData.value = SelectedStudio.STARWARS
        }
        // Pixar selection
        requireView().findViewById<MaterialCardView>(R.id.card_pixar).onClick {
            viewModel.selectedStudioLiveData.value = SelectedStudio.PIXAR
        }

        // Observe the selected state
        viewModel.selectedStudioLiveData.observe(this, Observer {
            // Clearing all four cards first keeps a single card checked: with Disney checked,
            // tapping Marvel unchecks Disney and then checks Marvel.
            listOf(
                requireView().findViewById<MaterialCardView>(R.id.card_disney),
                requireView().findViewById<MaterialCardView>(R.id.card_marvel),
                requireView().findViewById<MaterialCardView>(R.id.card_pixar),
                requireView().findViewById<MaterialCardView>(R.id.card_starwars)
            ).map { it.isChecked = false }

            // A null or UNSELECTED value falls to the empty branch and leaves every card
            // unchecked.
            when (it) {
                SelectedStudio.DISNEY -> requireView().findViewById<MaterialCardView>(R.id.card_disney).isChecked = true
                SelectedStudio.MARVEL -> requireView().findViewById<MaterialCardView>(R.id.card_marvel).isChecked = true
                SelectedStudio.PIXAR -> requireView().findViewById<MaterialCardView>(R.id.card_pixar).isChecked = true
                SelectedStudio.STARWARS -> requireView().findViewById<MaterialCardView>(R.id.card_starwars).isChecked = true

                else -> {
                }
            }

            // Enable the button
            requireView().findViewById<TextView>(R.id.tv_continue).isEnabled = true
        })

        // Continue button
        requireView().findViewById<TextView>(R.id.tv_continue).onClick {
            saveSelectionAndNavigate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
