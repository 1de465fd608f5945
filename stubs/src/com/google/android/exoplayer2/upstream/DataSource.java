// Stand-in for ExoPlayer's DataSource (ExoPlayer 2.x with ExoPlayerFactory is not served).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
