/*
 * Shows a bottom sheet that lists the retailers passed in its navigation arguments. Tapping a
 * retailer logs an Appboy custom event with the movie and retailer names, opens the retailer's
 * target URI and dismisses the sheet. onCreateView sets the host activity's action bar up
 * indicator and inflates the list layout. onViewCreated reads the retailers and binds them to a
 * one-column grid with vertical dividers. The adapter is an inner class so its click listener can
 * reach the fragment's arguments, context, startActivity and dismiss.
 */
package com.evtetec.studios.dmr.view.movies

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BuyNowBottomDialogFragment : BottomSheetDialogFragment() {

    private val args by navArgs<MovieDetailsFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            // This changes the host activity's action bar, not the sheet's own view, and the cast
            // throws if the host is not an AppCompatActivity.
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_icon_navback)
        }
        return inflater.inflate(R.layout.dialog_fragment_retailer_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be set before the view is created, or the !! throws.
        val args = BuyNowBottomDialogFragmentArgs.fromBundle(arguments!!)
        val retailers = args.retailers

        val rv = view.findViewById<RecyclerView>(R.id.list)
        // A span count of 1 makes the grid a single vertical column, with one retailer per row.
        rv.layoutManager = GridLayoutManager(context, 1)
        rv.adapter = RetailerAdapter(retailers.toList())
        rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }

    private inner class RetailerAdapter(private val mItems: List<Actions>) :
        RecyclerView.Adapter<BuyNowBottomDialogFragment.ViewHolder>() {

        override fun onBindViewHolder(holder: BuyNowBottomDialogFragment.ViewHolder, position: Int) {
            val item = mItems[position]
            holder.itemView.findViewById<TextView>(R.id.tv_retailer).text = item.displayValue
            holder.itemView.findViewById<LinearLayout>(R.id.ll_retailer).setOnClickListener {
                val properties = AppboyProperties()
                // Arguments are read again when the row is tapped, to get the movie name for the
                // event.
                val args = BuyNowBottomDialogFragmentArgs.fromBundle(arguments!!)
                properties.addProperty("movie_name", args.movieName)
                properties.addProperty("retailer_name", item.displayValue)
                Appboy.getInstance(context).logCustomEvent("movie_purchase_proxy", properties)
                // ACTION_VIEW lets the system choose the app for the retailer's target; if no
                // installed app can handle it, startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.target))
                startActivity(intent)
                // The sheet closes only after the retailer has been opened.
                dismiss()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyNowBottomDialogFragment.ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun getItemCount(): Int {
            return mItems.size
        }
    }

    private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.item_buy_now_retailer, parent, false)
    )
}
