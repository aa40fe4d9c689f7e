package com.bravinia.vsdj.ui.news.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;

import com.bravinia.vsdj.ui.news.callbacks.NewsListener;

/**
 * Sends item events to a NewsListener; each callback skips when none is set.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

  private q snapHelper = new q();
  private RecyclerView mRecyclerView;
  private NewsListener onViewPagerListener;
  private int scrollDelta;

  /**
   * 监听子View的添加和移除事件
   */
  private RecyclerView.k childAttachListener = new RecyclerView.k() {

    @Override
    public void aP(View view) {
      // onDataLoaded fires only while exactly one child is present.
      if (null != onViewPagerListener && getChildCount() == 1) {
        onViewPagerListener.onDataLoaded();
      }
    }

    @Override
    public void aQ(View view) {
      // Zero counts as forward, including before any scroll has recorded an offset.
      if (scrollDelta >= 0) {
        if (null != onViewPagerListener) {
          onViewPagerListener
              .onItemToggled(true, bq(view));
        }
      } else {
        if (null != onViewPagerListener) {
          onViewPagerListener.onItemToggled(false, bq(view));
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
  public void g(RecyclerView view) {
    super.g(view);
    snapHelper.a(view);
    this.mRecyclerView = view;
    mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
  }

  @Override
  public void df(int state) {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      //已经停止
      View view = snapHelper.c(this);
      int position = bq(view);
      // Reported only with a single child laid out; with 10 items, position 9 sets the last flag.
      if (null != onViewPagerListener && getChildCount() == 1) {
        onViewPagerListener.onItemSelectionChanged(position, position == getItemCount() - 1);
      }
    }
  }

  @Override
  public int b(int dy, RecyclerView.p recycler, RecyclerView.t state) {
    // a and b share scrollDelta, so the axis that scrolled last decides the direction.
    scrollDelta = dy;
    return super.b(dy, recycler, state);
  }

  @Override
  public int a(int dx, RecyclerView.p recycler, RecyclerView.t state) {
    scrollDelta = dx;
    return super.a(dx, recycler, state);
  }

  public void setOnViewPagerListener(NewsListener listener) {
    this.onViewPagerListener = listener;
  }
}
