// Stands in for the GalleryFinal photo picker: only the members the app uses, written anew.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Picks photos without screens of its own. The gallery takes the newest jpg/png files of the
 * public Pictures folder; the camera, a device, is stood in for by a small solid-colour JPEG
 * written to the app's cache dir (java.io.tmpdir on Android). Results arrive on the main thread.
 */
public class GalleryFinal {

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<PhotoInfo> photos = new ArrayList<>();
        String error = "camera failed";
        try {
            File file = File.createTempFile("camera", ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(78, 187, 255));
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            photos.add(photo(file));
        } catch (IOException e) {
            error = "camera failed: " + e.getMessage();
        }
        deliver(requestCode, photos, error, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // The config is dropped here, so no edit or crop step follows a pick, unlike GalleryFinal,
        // where these options turn on its edit and crop screens.
        openGalleryMuti(requestCode, 1, callback);
    }

    /**
     * Picks up to maxSize photos, newest first; none (or maxSize 0) is a failure.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName().toLowerCase();
                return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
            }
        });
        List<PhotoInfo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (int i = 0; i < files.length && i < maxSize; i++) {
                photos.add(photo(files[i]));
            }
        }
        deliver(requestCode, photos, "no photo picked", callback);
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        return info;
    }

    /**
     * A non-empty list is a success, an empty one a failure with this message.
     */
    private static void deliver(final int requestCode, final List<PhotoInfo> photos, final String error,
                                final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, error);
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
