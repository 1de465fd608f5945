// Stand-in for ExoPlayer's HlsMediaSource (ExoPlayer 2.x with ExoPlayerFactory is not served): the
// stream's address and the user agent it is fetched with.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource implements MediaSource {
    private final Uri uri;
    private final String userAgent;

    private HlsMediaSource(Uri uri, String userAgent) {
        this.uri = uri;
        this.userAgent = userAgent;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            String userAgent = dataSourceFactory instanceof DefaultDataSourceFactory
                    ? ((DefaultDataSourceFactory) dataSourceFactory).getUserAgent() : null;
            return new HlsMediaSource(uri, userAgent);
        }
    }
}
