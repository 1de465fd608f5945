// Stand-in for StfalconImageViewer's OnImageChangeListener (library not served).
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
