// Stand-in for StfalconImageViewer (library not served): a full-screen dialog that shows the images one
// at a time from the start position; a tap moves to the next image and tells the change listener.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public class StfalconImageViewer<T> {
    private final Builder<T> builder;
    private final Dialog dialog;
    private final ImageView imageView;
    private int position;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
        this.position = builder.startPosition;
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(builder.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            // A tap steps to the next image and wraps from the last to the first: with 3 images,
            // position 2 goes to 0. The library instead moves between images by swiping.
            position = (position + 1) % builder.images.size();
            showCurrent();
            if (builder.imageChangeListener != null) {
                builder.imageChangeListener.onImageChange(position);
            }
        });
        dialog.setContentView(imageView);
    }

    private void showCurrent() {
        builder.imageLoader.loadImage(imageView, builder.images.get(position));
    }

    /** The view that the viewer closes back to; this stand-in has no transition, so it is only kept. */
    public void updateTransitionImage(ImageView imageView) {
        builder.transitionView = imageView;
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private ImageView transitionView;
        private OnImageChangeListener imageChangeListener;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> withTransitionFrom(ImageView imageView) {
            this.transitionView = imageView;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.showCurrent();
            viewer.dialog.show();
            return viewer;
        }
    }
}
