/*
 * Drop-down listing game types whose order the user changes by dragging. After a drag that
 * actually moves an item, the fragment's pager is rebuilt from gameTypes and the id order is saved
 * to UserPrefs. gameTypes is the same list handed to the adapter through setNewData, and it is
 * read at drag end as the new order. Tapping the view with id empty closes the popup.
 */
package com.bravinia.vsdj.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.data.entities.GameTypeEntity;
import com.bravinia.vsdj.ui.match.adapter.GameListAdapter;
import com.bravinia.vsdj.ui.match.fragments.MatchFragment;

import java.util.ArrayList;
import java.util.List;

public class GameListPopup implements OnItemDragListener {

    private final MatchFragment matchFragment;
    private PopupWindow mPopupWindow;
    private List<GameTypeEntity> gameTypes;
    /**
     * Position at drag start, compared at drag end to tell a real move from a drop in place.
     */
    private int dragFromPosition;

    public GameListPopup(List<GameTypeEntity> gameTypes, MatchFragment matchFragment, Context context) {
        this.gameTypes = gameTypes;
        this.matchFragment = matchFragment;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.match_popup_game_list, null);

        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // More than five types caps the list height at 230 dp, for example 690 px at density 3.
        // Five or fewer types let the list wrap its content.
        if (gameTypes.size() > 5) {
            popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230f, context.getResources().getDisplayMetrics());
        }

        // The last argument makes the popup focusable, so it takes focus while it is shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = popupHeight;

        GameListAdapter mAdapter = new GameListAdapter();
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.setNewData(gameTypes);
        // Dragging starts from each item's view with id ib_game_drag.
        mAdapter.enableDragItem(mItemTouchHelper, R.id.ib_game_drag, false);
        mAdapter.setOnItemDragListener(this);

        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.empty).setOnClickListener(this::onEmptyClicked);
    }

    private void onEmptyClicked(View view) {
        mPopupWindow.dismiss();
    }


    public void showAtAnchor(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        dragFromPosition = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        // Do nothing here
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // Dropping an item back where it started changes nothing, so neither the pager nor the
        // saved order is touched.
        if (dragFromPosition != pos) {
            matchFragment.setupPager(gameTypes);
            List<Integer> sortedId = new ArrayList<>();
            for (GameTypeEntity gameType : gameTypes) {
                // Ids are saved in list order, so moving the first of [7, 3, 5] to the end saves
                // [3, 5, 7].
                sortedId.add(gameType.getId());
            }
            UserPrefs.getInstance().saveGameSort(sortedId);
        }
    }
}
