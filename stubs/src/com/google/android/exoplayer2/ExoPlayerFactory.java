// Stand-in for ExoPlayer's ExoPlayerFactory (ExoPlayer 2.x with ExoPlayerFactory is not served).
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
