// Stand-in for ExoPlayer's ExoPlayer (ExoPlayer 2.x with ExoPlayerFactory is not served).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);

    void retry();
}
