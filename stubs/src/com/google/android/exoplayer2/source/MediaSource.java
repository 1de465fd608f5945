// Stand-in for ExoPlayer's MediaSource (ExoPlayer 2.x with ExoPlayerFactory is not served).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
