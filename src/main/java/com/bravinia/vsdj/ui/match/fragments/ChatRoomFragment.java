/*
 * Shows a chat message list that starts with a single welcome message built from string resources.
 * Messages appended later are added after it, and the list scrolls to the newest.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.DensityUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.ChatMessageModel;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.match.adapter.ChatListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ChatListAdapter chatAdapter;
    private ChatMessageModel officialMessage;
    private List<ChatMessageModel> messages;

    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chatAdapter = new ChatListAdapter();
        messages = new ArrayList<>();
        // The welcome message is built locally, so the list has one item before any message
        // arrives.
        officialMessage = new ChatMessageModel(0,
            getString(R.string.message_official_id),
            getString(R.string.message_official_name),
            getString(R.string.message_welcome), "", "");
        messages.add(officialMessage);
        // 58 dp, converted to pixels, is left as bottom padding below the last message.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(58));
        mRecyclerView.setAdapter(chatAdapter);
        chatAdapter.setNewData(messages);
    }

    /**
     * Only valid after initData, which creates chatAdapter and binds mRecyclerView. The scroll
     * target is the item count minus one, which is at least 0 because the welcome message is
     * always present.
     */
    public void addMessages(List<ChatMessageModel> messages) {
        chatAdapter.addData(messages);
        mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }
}
