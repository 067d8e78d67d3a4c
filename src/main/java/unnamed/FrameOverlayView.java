/*
 * An ImageView that shows the given bitmap stretched with FIT_XY, ignoring aspect ratio, and sized
 * to match its parent in both directions. EditActivityTest expects it as innerLayout's first
 * child, holding the sharp photo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the sharp photo, stretched like the framed photo over it, filling its parent.
 */
public class FrameOverlayView extends ImageView {
    public FrameOverlayView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
