package com.bravinia.vsdj.ui.news.callbacks;

/**
 * Callbacks from a paging list (ViewPagerLayoutManager): a page left the screen, in the forward
 * direction or not; a page settled as the current one, and whether it is the last; the first page
 * was attached.
 */
public interface NewsListener {

    void onPageReleased(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);

    void onFirstPageAttached();

}
