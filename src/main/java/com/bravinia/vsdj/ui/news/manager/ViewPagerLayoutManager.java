/*
 * Lays out a RecyclerView as full pages that snap into place one at a time, and reports page
 * events to a NewsListener. Attaching to a window hooks a PagerSnapHelper and a child attach
 * listener onto the RecyclerView. The scroll methods record the last scroll delta, which the
 * detach callback reads to tell the listener which way a page left. When scrolling stops, the
 * position of the snapped view is reported as selected. The listener is optional, and each
 * callback checks it for null first.
 */
package com.bravinia.vsdj.ui.news.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bravinia.vsdj.ui.news.callbacks.NewsListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {

  /**
   * Lines up one child with the RecyclerView when a scroll settles; findSnapView later uses it to
   * find the page now showing.
   */
  private PagerSnapHelper snapHelper = new PagerSnapHelper();
  private RecyclerView mRecyclerView;
  private NewsListener onViewPagerListener;
  /**
   * Last dx or dy passed to a scroll method; zero or positive is read as forward, negative as
   * backward.
   */
  private int scrollDelta;

  /**
   * 监听子View的添加和移除事件
   */
  private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {

    @Override
    public void onChildViewAttachedToWindow(View view) {
      // onFirstPageAttached fires only while exactly one child is present.
      if (null != onViewPagerListener && getChildCount() == 1) {
        onViewPagerListener.onFirstPageAttached();
      }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
      // A detach after a non-negative scroll reports true, e.g. dy = 40 on a vertical list gives
      // onPageReleased(true, pos), while dy = -40 gives onPageReleased(false, pos).
      if (scrollDelta >= 0) {
        if (null != onViewPagerListener) {
          onViewPagerListener
              .onPageReleased(true, getPosition(view));
        }
      } else {
        if (null != onViewPagerListener) {
          onViewPagerListener.onPageReleased(false, getPosition(view));
        }
      }
    }
  };

  public ViewPagerLayoutManager(Context context, int orientation) {
    this(context, orientation, false);
  }

  public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    // Ties the snap helper to the same RecyclerView this manager lays out, so settling scrolls
    // stop on page boundaries.
    snapHelper.attachToRecyclerView(view);
    this.mRecyclerView = view;
    mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
  }

  @Override
  public void onScrollStateChanged(int state) {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      //已经停止
      View view = snapHelper.findSnapView(this);
      int position = getPosition(view);
      // Selection is reported only when a single child remains, so a half-shown neighbour
      // suppresses it; the last flag is true when position equals getItemCount() - 1, e.g.
      // position 9 of 10 items.
      if (null != onViewPagerListener && getChildCount() == 1) {
        onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
      }
    }
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Both scroll methods share scrollDelta, so the axis that scrolled last decides the direction.
    scrollDelta = dy;
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    scrollDelta = dx;
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  /**
   * May be called before or after attach, because every callback reads the field at call time.
   */
  public void setOnViewPagerListener(NewsListener listener) {
    this.onViewPagerListener = listener;
  }
}
