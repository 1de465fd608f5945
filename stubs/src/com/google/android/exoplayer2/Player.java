// Stand-in for ExoPlayer's Player (ExoPlayer 2.x with ExoPlayerFactory is not served): the playback
// controls the app calls.
package com.google.android.exoplayer2;

public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void stop();

    void release();
}
