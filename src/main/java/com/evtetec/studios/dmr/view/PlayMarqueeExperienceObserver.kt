/*
 * Each experience change relabels the marquee's action button and attaches one of the PlayMarquee
 * click listeners. Each listener keeps this observer as outer and reads playMarquee and adapter
 * from it when tapped. Every listener reports back the state being shown; for example, PLAY
 * reports INSTALLED. The adapter's onComponentStateChanged therefore decides what each tap does.
 */
package com.evtetec.studios.dmr.view

import android.widget.TextView
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.db.entities.NewExperience.State
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observes one experience and keeps the marquee's action button label and click handler in step
 * with its install state.
 */
internal class PlayMarqueeExperienceObserver(
  holder: NorthstarRecyclerViewAdapter.CustomComponentPlayMarqueeViewHolder,
  playMarquee: CustomComponent,
) : Observer<NewExperience> {
  private val holder: NorthstarRecyclerViewAdapter.CustomComponentPlayMarqueeViewHolder = holder

  /**
   * Public so the click listeners can read it through outer.
   */
  val playMarquee: CustomComponent = playMarquee
  /**
   * A getter, so each read goes through holder.adapter again rather than caching it.
   */
  val adapter get() = holder.adapter

  /**
   * Dispatchers.Main posts the block even when already on the main thread, so the button changes
   * after onChanged returns.
   */
  override fun onChanged(it: NewExperience?): Unit {
    // Button updates run on the main dispatcher because views may only be touched on the UI
    // thread, whatever thread delivered the change.
    CoroutineScope(Dispatchers.Main).launch {
      // A null experience and REMOVED both show GET but attach different listeners; states not
      // listed leave the button unchanged.
      when (it?.state) {
        // With no experience yet, the GET listener reports REMOVED, the same state the REMOVED
        // branch's listener reports.
        null -> {
          // findViewById runs again in every statement and finds the same tv_action_button each
          // time.
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "GET"
          // Clearing and then setting leaves exactly one listener, built fresh for this change.
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueeGetNewClickListener(this@PlayMarqueeExperienceObserver))
        }
        // CREATED shares the DOWNLOADING label and listener, so a just-created download already
        // looks in progress.
        State.CREATED -> {
          // The listeners report Experience.State values, a separate enum from the
          // NewExperience.State matched here.
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "DOWNLOADING"
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueeDownloadingClickListener(this@PlayMarqueeExperienceObserver))
        }
        State.DOWNLOADING -> {
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "DOWNLOADING"
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueeDownloadingClickListener(this@PlayMarqueeExperienceObserver))
        }
        // PLAY's listener reports INSTALLED, the state currently shown.
        State.INSTALLED -> {
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "PLAY"
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueePlayClickListener(this@PlayMarqueeExperienceObserver))
        }
        // A paused download offers RESUME through its own listener.
        State.PAUSE_DOWNLOAD -> {
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "RESUME"
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueeResumeClickListener(this@PlayMarqueeExperienceObserver))
        }
        State.REMOVED -> {
          holder.view.findViewById<TextView>(R.id.tv_action_button).text = "GET"
          holder.view.findViewById<TextView>(R.id.tv_action_button).setOnClickListener(null)
          holder.view.findViewById<TextView>(R.id.tv_action_button)
              .setOnClickListener(PlayMarqueeGetAgainClickListener(this@PlayMarqueeExperienceObserver))
        }
        else -> {
        }
      }
    }
  }
}
