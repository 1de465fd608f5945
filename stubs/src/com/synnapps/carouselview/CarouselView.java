// Stand-in for synnapps CarouselView (library not served): a horizontally scrolling row of pages, one
// ImageView each, filled by the ImageListener and reporting taps to the ImageClickListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CarouselView extends HorizontalScrollView {
    private final LinearLayout pages;
    private int pageCount;
    private ImageListener imageListener;
    private ImageClickListener imageClickListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        buildPages();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        buildPages();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    private void buildPages() {
        pages.removeAllViews();
        if (imageListener == null) {
            return;
        }
        // Each page is as wide as the screen, not the view, and the row scrolls freely instead of
        // paging one image at a time as the library's pager does.
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < pageCount; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onClick(position);
                }
            });
            pages.addView(imageView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            imageListener.setImageForPosition(position, imageView);
        }
    }
}
