package kit.core.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewCapture {

    /**
     * Draws the view, at its laid-out size, into a new bitmap.
     */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
