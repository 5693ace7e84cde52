package cn.valleria.trafficIcon.model.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images shipped in the assets folder.
 */
public class AssetBitmapLoader {

    /**
     * Throws IOException when the asset is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            return bitmap;
        }
    }
}
