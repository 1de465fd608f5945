// Stand-in for synnapps CarouselView's ImageListener (library not served): fills the image view of one page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
