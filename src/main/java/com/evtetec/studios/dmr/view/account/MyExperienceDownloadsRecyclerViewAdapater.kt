/*
 * Binds a list of NewExperience items to rows of item_storage_manager_experience. The item's state
 * chooses the play button's label, its right-hand icon, its click callback and whether the
 * uninstall button shows. Every callback goes to the DownloadItemListener supplied by the owner
 * and receives the item's sceneName, except play, which receives the whole item. The list is fixed
 * at construction, so new data needs a new adapter.
 */
package com.evtetec.studios.dmr.view.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.db.entities.NewExperience
import kotlinx.android.synthetic.main.item_storage_manager_experience.view.*

class MyExperienceDownloadsRecyclerViewAdapater(private val mItems: List<NewExperience>, val downloadItemListener: DownloadItemListener) : RecyclerView.Adapter<MyExperienceDownloadsRecyclerViewAdapater.ViewHolder>() {

    enum class Type {
        INSTALLED,
        UNINSTALLED
    }

    data class DownloadItem(private var title: String?, private var progress: Int, private var id: String?)


    // The holder keeps only the row view. Child views are looked up again on every bind.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        override fun toString(): String {
            return ""
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    // Rows are recycled, so each state branch sets the properties it needs on views that may still
    // hold values from an earlier item.
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        val downloadItem = mItems[i]

        holder.itemView.tv_title.text = downloadItem.title

        holder.itemView.tv_size.text = downloadItem.sizeLabel

        holder.itemView.findViewById<TextView>(R.id.tv_uninstall_button).setOnClickListener {
            // Uninstall passes sceneName as the id, which must be non-null when the row is
            // clicked.
            downloadItemListener.onItemUninstall(downloadItem.sceneName!!)
        }

        // States not listed here leave the row exactly as the previous bind left it.
        when(downloadItem.state) {
            NewExperience.State.INSTALLED -> {
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).text = "PLAY"
                // Clears any pause or resume icon left on a recycled row.
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.tv_uninstall_button).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setOnClickListener {
                    downloadItemListener.onItemPlay(downloadItem)
                }
            }

            NewExperience.State.DOWNLOADING -> {
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).text = "DOWNLOADING"

                // The arguments run left, top, right, bottom, so the pause icon sits to the right
                // of the text.
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setCompoundDrawablesWithIntrinsicBounds(null, null, holder.itemView.context.getDrawable(R.drawable.ic_icon_pause), null)

                holder.itemView.findViewById<TextView>(R.id.tv_uninstall_button).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setOnClickListener {
                    downloadItemListener.onItemPause(downloadItem.sceneName!!)
                }

            }

            NewExperience.State.PAUSE_DOWNLOAD -> {
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).text = "RESUME"

                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setCompoundDrawablesWithIntrinsicBounds(null, null, holder.itemView.context.getDrawable(R.drawable.ic_icon_resume_blue), null)

                holder.itemView.findViewById<TextView>(R.id.tv_uninstall_button).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).setOnClickListener {
                    downloadItemListener.onItemResume(downloadItem.sceneName!!)
                }
            }

            NewExperience.State.REMOVED -> {
                // Removed items show neither button and have no click actions bound.
                holder.itemView.findViewById<TextView>(R.id.tv_play_button).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.tv_uninstall_button).visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_storage_manager_experience, parent, false) as View
        return ViewHolder(v)
    }

    // Pause and resume have empty default bodies, so an implementer must supply only uninstall and
    // play.
    interface DownloadItemListener{
        fun onItemUninstall(id: String)
        fun onItemPlay(downloadItem: NewExperience)
        fun onItemPause(id: String) {}
        fun onItemResume(id: String) {}
    }

}
