// Stand-in for the Banner 1.x view library (com.youth.banner), which no registry serves: only what this app calls.
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
