/*
 * Shows the account-linking screen, where each partner card is put into either a link state or an
 * unlink state. Build flags decide at setup whether a card is active or shows a coming-soon label,
 * and a user whose country code is CA is sent straight back. The view model drives the rest. Its
 * partner list rebuilds every card on each emission, its auth-code stream supplies URLs that open
 * in an external viewer, and its error stream raises a dialog. The view model is fetched in
 * onActivityCreated, which runs before onStart and onResume call getPartners to refresh the list.
 */
package com.evtetec.studios.dmr.view.account

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evtetec.studios.dmr.BuildConfig
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import kotlinx.android.synthetic.main.fragment_link_account.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LinkAccountFragment: Fragment() {

    /**
     * Wraps the URL in an ACTION_VIEW intent and lets the system pick an app to show it; the view
     * argument is not used. If no installed app can handle the URI, startActivity throws
     * ActivityNotFoundException.
     */
    private fun openUrl(view: View?, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Used by the error observer. It hands a string resource id, not text, together with this
     * fragment to the shared dialog helper.
     */
    fun showAlert(alertTextId: Int) {
        AlertViewUtils.showErrorDialogForFragment(alertTextId, this)
    }

    /**
     * Assigned in onActivityCreated. onStart and onResume read it, which works because the
     * fragment lifecycle runs onActivityCreated before both. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LinkAccountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the host is an AppCompatActivity and throws ClassCastException
        // otherwise. The up arrow is set only when that activity actually has a support action
        // bar.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            val icon = R.drawable.ic_icon_navback
            actionBar.setHomeAsUpIndicator(icon)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // The title view belongs to the activity's toolbar, not to this fragment's layout, so it
        // is looked up on the activity before the fragment's own layout exists.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = "MY ACCOUNT"

        return inflater.inflate(R.layout.fragment_link_account, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel()
        // Observers are tied to the view's lifecycle, so a recreated view does not add duplicates.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer { alertTextId ->
                showAlert(alertTextId)
            }
        )

        // Turn off all linking init visiblity
        // Client initially displays the default link account state
        cl_linking_items.visibility = View.GONE

        // Either the LiveData or its current value may be null. Both cases fall back to an empty
        // string, which never equals CA, so the screen stays open while the country is unknown.
        val country = viewModel.sessionManager.getCountryCodeLiveData()?.value ?: ""

        // Can not display account page for ANY reason if user is in Canada
        if(country.equals("CA")){
            val toast = Toast.makeText(requireActivity(), "This is not available in your country", Toast.LENGTH_LONG)
            toast.show()
            // view is non-null here because onCreateView has already returned the inflated layout.
            // navigateUp pops this screen off the back stack.
            Navigation.findNavController(view!!).navigateUp()
        }


        /**
         * MA Logic for UI and Features
         */

        val moviesAnywhereLinkingEnabled = BuildConfig.moviesAnywhereLinkingEnabled
        // A Boolean flag has only these two cases. When it is on, clearing the tint shows the logo
        // in its own colours. When it is off, the empty click handler keeps the card tappable but
        // inert.
        if(moviesAnywhereLinkingEnabled == true){
            tv_ma_coming_soon.visibility = View.GONE
            tv_ma.visibility = View.VISIBLE
            iv_ma.imageTintList = null
            card_movies_anywhere.onClick {
            viewModel.linkMoviesAnywhere()
            }

        }else if(moviesAnywhereLinkingEnabled == false){

            tv_ma_coming_soon.visibility = View.VISIBLE
            tv_ma.visibility = View.GONE
            card_movies_anywhere.onClick {
                // NA button on main view if comming soon
            }
        }

        /**
         * Atom Logic for UI and Features
         */

        card_atom.onClick {
            viewModel.linkAtom()
        }


        /**
         * Fandango Logic for UI and Features
         */

        val fandangoLinkingEnabled = BuildConfig.fandangoLinkingEnabled
        if(fandangoLinkingEnabled == true){
            tv_fandango_coming_soon.visibility = View.GONE
            tv_fandango.visibility = View.VISIBLE
            iv_fandango.imageTintList = null
            card_fandango.onClick {
                openUrl(view, "https://www.fandango.com/account/signin?from=https://www.fandango.com/account/rewards?cid=0&state=False&cid=0&cmp=ST_Disney_Rewards")
            }
        }else if(fandangoLinkingEnabled == false){
            tv_fandango_coming_soon.visibility = View.VISIBLE
            tv_fandango.visibility = View.GONE
            card_fandango.onClick {
                // NA button on main view if comming soon
            }
        }

        /**
         * Regal Logic for UI and Features
         */

        val regalLinkingEnabled = BuildConfig.regalLinkingEnabled
        if(regalLinkingEnabled == true){

            tv_regal_coming_soon.visibility = View.GONE
            tv_regal.visibility = View.VISIBLE
            iv_regal.imageTintList = null
            // Hides the check mark until the partner list reports this account as linked.
            iv_partner_checked_regal.visibility = View.GONE
            card_regal.onClick {
                viewModel.linkRegal()
            }
        } else if(regalLinkingEnabled == false){


            tv_regal_coming_soon.visibility = View.VISIBLE
            tv_regal.visibility = View.GONE
            card_regal.onClick {
                // NA on main view if comming soon
            }
        }

        // Each URL the view model emits here is handed to openUrl, so a link request finishes in
        // the external viewer.
        viewModel.linkAccountAuthCode.observe(
            viewLifecycleOwner,
            Observer { url ->
                openUrl(view, url)
            }
        )


        // Runs on every list emission, including each refresh from onStart and onResume. It first
        // resets every card to its unlinked state and then marks the linked ones. Because of the
        // reset, a partner dropped from the list since the last load returns to LINK ACCOUNT;
        // without it, a checked card would stay checked.
        viewModel.userLinkedAccountList.observe(
            viewLifecycleOwner,
            Observer { linkedList ->

                cl_linking_items.visibility = View.VISIBLE
                // The first emission ends the loading state: the spinner is hidden and the cards
                // hidden at setup become visible.
                pb_loading.visibility = View.GONE

                // Movies Anywhere
                iv_ma.setImageResource( R.drawable.ic_ma_logo_dark )
                tv_ma.text = "LINK ACCOUNT"
                tv_ma_web_link.text = "Join Movies Anywhere"
                // OR-ing in the underline keeps any existing paint flags and changes nothing when
                // the observer runs again.
                tv_ma_web_link.paintFlags = tv_ma_web_link.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                tv_ma_web_link.onClick {
                    openUrl(view, "https://moviesanywhere.com/signup")
                }
                rl_item_ma_top.visibility = View.VISIBLE
                card_movies_anywhere.isChecked = false
                iv_partner_checked_ma.visibility = View.GONE
                // onClick replaces the card's previous listener, so whichever state is applied
                // last decides whether a tap links or unlinks.
                card_movies_anywhere.onClick {
                    viewModel.linkMoviesAnywhere()
                }

                //Atom
                tv_atom.text = "LINK ACCOUNT"
                tv_atom_web_link.text = "Join Atom"

                tv_atom_web_link.paintFlags = tv_atom_web_link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                tv_atom_web_link.onClick {
                    openUrl(view, "https://www.atomtickets.com/register")
                }

                rl_item_atom_top.visibility = View.VISIBLE
                card_atom.isChecked = false
                iv_partner_checked_atom.visibility = View.GONE
                card_atom.onClick {
                    viewModel.linkAtom()
                }


                // These two cards are reset only when their build flag is on, so a disabled card
                // keeps the coming-soon label and inert handler from setup.
                if(BuildConfig.fandangoLinkingEnabled){
                    tv_fandango.text = "LINK ACCOUNT"
                    rl_item_fandango_top.visibility = View.VISIBLE
                    iv_partner_checked_fandango.visibility = View.GONE
                    card_fandango.isChecked = false
                    card_fandango.onClick{
                        openUrl(view, "https://www.fandango.com/account/signin?from=https://www.fandango.com/account/rewards?cid=0&state=False&cid=0&cmp=ST_Disney_Rewards")
                    }
                }
                if(BuildConfig.regalLinkingEnabled){
                    tv_regal.text = "LINK ACCOUNT"
                    rl_item_regal_top.visibility = View.VISIBLE
                    iv_partner_checked_regal.visibility = View.GONE
                    card_regal.isChecked = false
                    card_regal.onClick { viewModel.linkRegal() }
                }


                // Example: for the list ["atom"], only the "atom" branch runs. That card shows
                // UNLINK and a check mark, and a tap calls unlinkAtom, while the other cards keep
                // the reset state. Names that match no branch, including null entries, are
                // skipped. A repeated name just reapplies the same state, and an empty list leaves
                // every card unlinked.
                linkedList.forEach { partnerName: String? -> run {
                    when (partnerName){

                        "moviesanywhere" -> {

                            tv_ma.text = "UNLINK"
                            tv_ma_web_link.text = "Visit Site"
                            tv_ma_web_link.onClick {
                                openUrl(view, "https://moviesanywhere.com/explore?cmp=dmi|web|dmi|linking|landing-page|link|2020-02-10")
                            }
                            rl_item_ma_top.visibility = View.GONE
                            iv_ma.setImageResource( R.drawable.ic_ma_logo_light )
                            card_movies_anywhere.isChecked = true
                            iv_partner_checked_ma.visibility = View.VISIBLE
                            card_movies_anywhere.onClick {
                                viewModel.unlinkMoviesAnywhere()
                            }

                        }

                        "atom" ->  {
                            tv_atom.text = "UNLINK"
                            tv_atom_web_link.text = "Visit Site"
                            tv_atom_web_link.onClick {
                                openUrl(view, "https://www.atomtickets.com/")
                            }
                            rl_item_atom_top.visibility = View.GONE
                            card_atom.isChecked = true
                            iv_partner_checked_atom.visibility = View.VISIBLE
                            card_atom.onClick {
                                viewModel.unlinkAtom()
                            }
                        }
                        "fandango" -> {
                            tv_fandango.text = "UNLINK"
                            rl_item_fandango_top.visibility = View.GONE
                            card_fandango.isChecked = true
                            iv_partner_checked_fandango.visibility = View.VISIBLE
                            // Linked or not, a tap on this card opens the same sign-in page; only
                            // the label and the check mark differ between the two states.
                            card_fandango.onClick {
                                openUrl(view, "https://www.fandango.com/account/signin?from=https://www.fandango.com/account/rewards?cid=0&state=False&cid=0&cmp=ST_Disney_Rewards")
                            }
                        }

                        "regal" -> {
                            tv_regal.text = "UNLINK"
                            rl_item_regal_top.visibility = View.GONE
                            card_regal.isChecked = true
                            iv_partner_checked_regal.visibility = View.VISIBLE
                            card_regal.onClick { viewModel.unlinkRegal() }

                        }
                    }
                }}

            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Requests the partner list; the result arrives through the list observer set up in
        // onActivityCreated.
        viewModel.getPartners()
    }
    override fun onStart() {
        super.onStart()
        // onStart runs just before onResume and also requests the list, so each return to the
        // foreground asks twice and the list observer redraws once per emission.
        viewModel.getPartners()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops any error observer still registered on this fragment's lifecycle.
        viewModel.errorLiveData.removeObservers(this)

    }

    override fun onDestroyView() {
        // Only calls super; no view references are cleared here.
        super.onDestroyView()
    }

    companion object
}
