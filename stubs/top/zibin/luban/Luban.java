// Stand-in for Luban (top.zibin.luban), an image compression library no registry serves. Written
// from SuperAccountContract's call Luban.with(context).load(file).get(): each image is decoded
// with a power-of-two inSampleSize that brings its longer side to at most 1280 px and written as
// a JPEG into the app's cache folder "luban". A file that does not decode as an image is
// returned as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    private final Context context;
    private final List<File> files = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    /** Compresses every loaded file, in order, on the calling thread. */
    public List<File> get() throws IOException {
        // Output goes to the cache folder "luban", where Luban itself writes to
        // "luban_disk_cache".
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        List<File> result = new ArrayList<>();
        for (File file : files) {
            result.add(compress(file, dir));
        }
        return result;
    }

    private File compress(File file, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Every image that decodes is recompressed here, however small, while Luban by default
        // hands back files under 100 KB unchanged.
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
