// Stand-in for Matisse (com.zhihu.matisse), an image picker library no registry serves. Written
// from SuperAccountActivity's calls: the pick goes through the system picker (ACTION_GET_CONTENT
// for the chosen types) and the result Intent's Uris are read back with e(). The options of the
// library's own gallery screen (counting, grid size, orientation, thumbnail scale, image engine)
// have nothing to act on in the system picker; they are accepted and left unused.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.a.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The Uris the picker returned in its result Intent. */
    public static List<Uri> e(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static final class SelectionCreator {
        private final Activity activity;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        /** Numbers the chosen items. */
        public SelectionCreator bN(boolean countable) {
            return this;
        }

        /** How many items may be chosen. */
        public SelectionCreator hZ(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        /** Grid cell size in pixels. */
        public SelectionCreator ib(int gridExpectedSize) {
            return this;
        }

        /** Screen orientation of the gallery. */
        public SelectionCreator ia(int orientation) {
            return this;
        }

        /** Thumbnail scale. */
        public SelectionCreator ac(float thumbnailScale) {
            return this;
        }

        /** The image loader of the gallery. */
        public SelectionCreator a(a_2 imageEngine) {
            return this;
        }

        /** Opens the picker; the result comes to onActivityResult with this request code. */
        public void ic(int requestCode) {
            String[] types = new String[mimeTypes.size()];
            boolean imagesOnly = true;
            int i = 0;
            for (MimeType mimeType : mimeTypes) {
                types[i++] = mimeType.getMimeType();
                imagesOnly &= mimeType.getMimeType().startsWith("image/");
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(imagesOnly ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            // Only whether more than one item may be chosen reaches the system picker, which puts
            // no cap on the count. Matisse's own gallery stops the choice at maxSelectable.
            if (maxSelectable > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
