/*
 * Plays a Video's HLS stream in an ExoPlayer and, when started with a non-empty activity id,
 * reports the watch to the gateway repository and shows a dialog for the response code.
 * createIntent packs the Video and the optional id as extras, and onCreate reads them back.
 * onCreate builds the player before onPause, onResume or releasePlayer can touch the lateinit
 * field. Playback stops on pause and is retried on resume, while the close button and back press
 * both release the player and finish.
 */
package com.evtetec.studios.dmr.view.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.model.Video
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PlayerActivity: AppCompatActivity() {

    companion object {
        const val EXTRA_VIDEO = "EXTRA_VIDEO"
        const val ACTIVITY_ID = "ACTIVITY_ID"

        /**
         * The id extra is added only when activityId is non-null, so a missing id leads onCreate
         * to skip the watch report.
         */
        fun createIntent(context: Context, video: Video, activityId: String?) =
                Intent(context, PlayerActivity::class.java).apply {
                    putExtra(EXTRA_VIDEO, video)
                    activityId?.let { putExtra(ACTIVITY_ID, activityId) }
                }
    }

    private val sessionManager: SessionManager by inject()
    private val dmrApiGatewayRepository: DmrApiGatewayRepository by inject()
    private lateinit var player: ExoPlayer

    /**
     * Installed in the report coroutine so that a failing repository call is printed instead of
     * crashing the activity, and showAlert is then not reached.
     */
    private val handler =  object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
        }
    }

    /**
     * A released player cannot be used again, so the activity is finished right after releasing
     * it.
     */
    private fun releasePlayer() {
        player.release()
        finish()
    }

    fun showAlert(errorCode: Int) {
        AlertViewUtils.showErrorDialogForActivity(errorCode, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        releasePlayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        player = SimpleExoPlayer.Builder(this).build()
        val playerView = findViewById<PlayerView>(R.id.player_view)
        playerView.player = player

        val dataSourceFactory = DefaultDataSourceFactory(this, "DMI Android")
        // The cast throws if the extra is missing or is not a Video, so callers should launch
        // through createIntent.
        val video = intent.getSerializableExtra(EXTRA_VIDEO) as Video
        // Report the watched activity when an id was passed in
        intent.getStringExtra(ACTIVITY_ID).takeUnless { it.isNullOrEmpty() }?.let { activityId ->
            CoroutineScope(Dispatchers.Main).launch(handler) {
                // The session token and swid are read when the coroutine runs and are sent
                // together with the passed id.
                val response = dmrApiGatewayRepository.getCrowdTwistMovieWatchedResponse(sessionManager.getAuthorizationToken(),
                                                                          sessionManager.getSwid(),
                                                                          activityId)
                // Every response code, success or not, is passed to showAlert on the main thread.
                showAlert(response.code())
            }
        }
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(video.videoUrl))
        // prepare loads the HLS source, and playWhenReady starts playback once enough is buffered.
        player.prepare(mediaSource)
        player.playWhenReady = true

        val closeControlsButton = findViewById<ImageButton>(R.id.button_close_controls)
        closeControlsButton.setOnClickListener { releasePlayer() }
    }

    override fun onPause() {
        super.onPause()
        // stop keeps the same player instance, so onResume can restart it with retry instead of
        // rebuilding it.
        player.stop()
    }

    override fun onResume() {
        super.onResume()
        // Restart the playback stopped in onPause
        player.retry()
    }
}
