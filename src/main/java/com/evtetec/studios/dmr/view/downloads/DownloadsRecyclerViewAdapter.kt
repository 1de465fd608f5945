/*
 * Binds a fixed list of DownloadItem values to rows inflated from item_download_experience,
 * showing each title and its progress in a DownloadProgressSeekBar. Tapping a row's delete icon
 * passes that item's id to the caller's DownloadItemListener, which decides what deleting means.
 * Path and state are carried in each item but not read here.
 */
package com.evtetec.studios.dmr.view.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R

import com.tonyodev.fetch2.Status

class DownloadsRecyclerViewAdapter(
        private val mItems: List<DownloadItem>,
        val downloadItemListener: DownloadItemListener
) : RecyclerView.Adapter<DownloadsRecyclerViewAdapter.ViewHolder>() {

    data class DownloadItem(val title: String, val progress: Int, val id: Int, val path: String, val state:Status)

    interface DownloadItemListener {
        fun onDeleteRequested(id: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from (parent.context)
                .inflate (R.layout.item_download_experience, parent, false)
        return ViewHolder (v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mItems[position]

        holder.itemView.findViewById<TextView>(R.id.tv_download_title).text = item.title
        holder.itemView.findViewById<DownloadProgressSeekBar>(R.id.pb_download).progress = item.progress

        // The listener is replaced on every bind, so a recycled row reports the id of the item it
        // currently shows.
        holder.itemView.findViewById<ImageView>(R.id.iv_download_delete).setOnClickListener {
            downloadItemListener.onDeleteRequested(item.id)
        }
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        override fun toString(): String {
            return ""
        }
    }
}
