/*
 * ButterKnife binding for the chat fragment. The constructor finds the recycler view in the source
 * view and assigns it to the fragment's field. unbind clears that field and the stored target, and
 * it throws if called a second time.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
    private ChatRoomFragment target;

    public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
        this.target = target;

        // Fails if no view has this id or it is not a RecyclerView; the quoted field name is used
        // in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
