// Stand-in for synnapps CarouselView's ImageClickListener (library not served): told which page was tapped.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
