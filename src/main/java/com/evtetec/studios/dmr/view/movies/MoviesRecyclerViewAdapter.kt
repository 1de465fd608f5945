/*
 * Binds a fixed list of movie items into rows that show a poster and a title. For each position,
 * Glide loads the item's poster URL into the row's image, and a row click reports the item's first
 * action target through ItemListener. The fragments supply the listener as a lambda and create a
 * new adapter for each gallery update.
 */
package com.evtetec.studios.dmr.view.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.Items
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MoviesRecyclerViewAdapter(
    private val mValues: List<Items>,
    private val type: Type,
    private val itemListener: ItemListener
) :
    RecyclerView.Adapter<MoviesRecyclerViewAdapter.MovieViewHolder>() {

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val item = mValues[position]

        // Poster loading goes through Glide with a center crop and a 10-pixel corner radius.
        val requestBuilder = Glide.with(holder.mView.context)
            .load(item.image.moviePosterUrl)
            .centerCrop()
            .transform(RoundedCorners(10))

        // The return value is not reassigned; the builder carries the crossfade into the into call
        // below.
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())

        requestBuilder.into(holder.mView.findViewById<ImageView>(R.id.iv_movie))

        holder.mView.findViewById<TextView>(R.id.tv_movie_title).text = item.title

        // The listener fires only when actions is non-null and non-empty and its first entry has a
        // target. For actions [no target, "x"] nothing happens, because only the first entry is
        // checked.
        holder.mView.setOnClickListener {
            item.actions?.let {
                it.firstOrNull()?.target?.let {
                    itemListener.onItemClick(it)
                }
            }
        }

    }

    override fun getItemCount() = mValues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie, parent, false)
        return MovieViewHolder(view)
    }

    inner class MovieViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        override fun toString() = ""
    }

    enum class Type {
        IN_THEATRE, AT_HOME
    }

    /**
     * A fun interface, so callers can pass a trailing lambda as both fragments do.
     */
    fun interface ItemListener {
        fun onItemClick(url: String)
    }
}
