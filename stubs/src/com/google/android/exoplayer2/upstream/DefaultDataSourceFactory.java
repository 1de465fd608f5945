// Stand-in for ExoPlayer's DefaultDataSourceFactory (ExoPlayer 2.x with ExoPlayerFactory is not
// served): keeps the user agent that media requests are sent with.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
