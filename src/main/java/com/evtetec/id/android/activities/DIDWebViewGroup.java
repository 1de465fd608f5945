/*
 * Keeps a stack of web views in one FrameLayout and switches the system bars in and out of
 * immersive mode. Child index 0 is the top: pushWebView inserts there, popWebView removes it and
 * shows the next, and getTopWebView and setWebViewVisibility act on it. A global layout listener
 * from the constructor treats a large gap below the visible frame as an open keyboard and restores
 * the bars then. Otherwise it reconciles the bars with the flag set by setImmersive.
 */
package com.evtetec.id.android.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Container for all of our WebViews
 */
@DIDInternalElement
class DIDWebViewGroup {
    private FrameLayout frameLayout;
    /**
     * Wanted bar mode, read on each layout pass by updateSystemUi.
     */
    private boolean immersive = false;

    protected DIDWebViewGroup(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        registerLayoutListener();
    }

    private void registerLayoutListener() {
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                frameLayout.getWindowVisibleDisplayFrame(rect);

                int screenHeight = frameLayout.getRootView().getHeight();
                // The part of the root view below the visible frame, taken as the keyboard. With
                // root 2000 px and visible bottom 1200 it is 800, above the 300 px threshold of 15
                // percent, so the bars are restored; bottom 1900 gives 100 and updateSystemUi
                // runs.
                int keypadHeight = screenHeight - rect.bottom;
                if (keypadHeight > screenHeight * 0.15f) {
                    resetSystemUi();
                } else {
                    updateSystemUi();
                }
            }
        });
    }

    private void showSystemUi() {
        // Hides the navigation bar and lets layout extend beneath it; LAYOUT_STABLE is added from
        // Jelly Bean and IMMERSIVE from KitKat.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        // When the session keeps the status bar, the container moves down by its height;
        // resetSystemUi sets the margin back to 0.
        if (!DIDSessionConfig.isStatusBarHidden()) {
            setTopMargin(getStatusBarHeight());
        }

        frameLayout.setSystemUiVisibility(uiOptions);
    }

    private void resetSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            frameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            frameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        setTopMargin(0);
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = frameLayout.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, leaving the height and so the
        // margin at 0.
        if (resourceId > 0) {
            result = frameLayout.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    private void updateSystemUi() {
        // The navigation bar counts as visible when the HIDE_NAVIGATION bit is clear.
        boolean visible = (frameLayout.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        // Only a mismatch changes anything: hidden while not immersive restores the bars, shown
        // while immersive hides them, and the two matching cases leave the flags untouched.
        if (!visible && !immersive) {
            resetSystemUi();
        } else if (visible && immersive) {
            showSystemUi();
        }
    }

    private void setTopMargin(int pad) {
        // The cast needs the parent to supply FrameLayout.LayoutParams, or it throws
        // ClassCastException; setting the params back triggers a new layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        params.setMargins(0, pad, 0, 0);

        frameLayout.setLayoutParams(params);
    }

    protected int getChildCount() {
        return frameLayout.getChildCount();
    }

    /**
     * Hide all views
     */
    protected void hideAllWebViews() {
        DIDLogger.info("PRELOAD_INFO", "hiding all webviews");

        // A null container makes this and the other view operations do nothing.
        if (frameLayout == null) {
            return;
        }

        int childCount = frameLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            frameLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Get the top child web view from the frame layout
     *
     * @return the top child web view
     */
    protected View getTopWebView() {
        DIDLogger.info("PRELOAD_INFO", "top web view being looked at.");

        if (frameLayout == null) {
            return null;
        }

        // getChildAt returns null when the container is empty.
        return frameLayout.getChildAt(0);
    }

    /**
     * Pop the top view off of the frame layout
     */
    protected void popWebView() {
        DIDLogger.info("PRELOAD_INFO", "popping a webview");

        if (frameLayout == null) {
            return;
        }

        // Expects at least one child; the next view becomes index 0 and is made visible, as
        // hideAllWebViews may have hidden it.
        frameLayout.removeViewAt(0);

        View tmpView = frameLayout.getChildAt(0);
        if (tmpView != null) {
            tmpView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Push a web view into view
     *
     * @param webView the view that needs to be pushed
     */
    protected void pushWebView(View webView) {
        DIDLogger.info("PRELOAD_INFO", "pushing web view.");

        if (frameLayout == null) {
            return;
        }

        try {
            frameLayout.addView(webView, 0);
        } catch (Exception e) {
            // The view may still be attached to another parent
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }

            // A second failure is not caught and reaches the caller.
            frameLayout.addView(webView, 0);
        }
    }

    /**
     * Restore a web view from the background
     *
     * @param webView the view that needs to be restored
     */
    protected void restoreWebView(View webView) {
        DIDLogger.info("PRELOAD_INFO", "restoring a webview");

        if (frameLayout == null) {
            return;
        }

        // Leaves exactly this one view, discarding the rest of the stack.
        frameLayout.removeAllViews();
        frameLayout.addView(webView);

        frameLayout.invalidate();
    }

    @SuppressLint("NewApi")
    protected void setImmersive(Context context, boolean immersive) {
        this.immersive = immersive;
        // The flag is stored either way; with an inactive context it takes effect on the next
        // layout pass.
        if (DIDUtils.isContextActive(context)) {
            updateSystemUi();
        }
    }

    protected void setWebViewVisibility(int visibility) {
        if (frameLayout == null) {
            return;
        }

        View view = frameLayout.getChildAt(0);
        // With no child, neither the child nor the container changes visibility.
        if (view != null) {
            view.setVisibility(visibility);
            frameLayout.setVisibility(visibility);
        }
    }
}
