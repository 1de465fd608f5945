// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer 2.x with ExoPlayerFactory is not served):
// plays the prepared source with the platform MediaPlayer (which reads HLS) on the view's surface.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.IOException;
import java.util.Collections;

public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private MediaSource source;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        load();
    }

    private void load() {
        releaseMediaPlayer();
        if (!(source instanceof HlsMediaSource)) {
            return;
        }
        HlsMediaSource hls = (HlsMediaSource) source;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (playWhenReady) {
                player.start();
            }
        });
        try {
            mediaPlayer.setDataSource(context, hls.getUri(),
                    Collections.singletonMap("User-Agent", hls.getUserAgent()));
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            releaseMediaPlayer();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Stops playback; the source stays, so retry() loads it again. */
    @Override
    public void stop() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        releaseMediaPlayer();
    }

    @Override
    public void retry() {
        if (mediaPlayer == null && source != null) {
            load();
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        source = null;
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
