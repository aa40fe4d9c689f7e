/*
 * Gives typed entry points to Glide.with for a context, activity, fragment or view, each tying its
 * requests to that owner's lifecycle and casting the manager to GlideRequests.
 */
package com.veldanor.lib_common_module.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 通过Glide创建请求发起对象
 */
public final class GlideRequestFactory {

    /**
     * The cast succeeds only if Glide creates its request managers as GlideRequests; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequests requestsFor(Context it) {
        return (GlideRequests) Glide.with(it);
    }

    public static GlideRequests requestsFor(FragmentActivity it) {
        return (GlideRequests) Glide.with(it);
    }

    public static GlideRequests requestsFor(Fragment it) {
        return (GlideRequests) Glide.with(it);
    }

    public static GlideRequests requestsFor(View it) {
        return (GlideRequests) Glide.with(it);
    }
}
