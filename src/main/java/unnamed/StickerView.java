/*
 * A padded FrameLayout wrapping one ImageView that the user can select and drag. A press shows a
 * yellow border, each move shifts the view by the finger's raw delta, and deselect removes the
 * border. The static imageView is overwritten by every new instance, so its image must be set
 * before another StickerView is made.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One image on the picture: touching it selects it (a border shows) and dragging moves it.
 */
public class StickerView extends FrameLayout {
    /** The image view of the StickerView made last; its creator sets the image through it. */
    public static ImageView imageView;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
        setPadding(4, 4, 4, 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(4, Color.YELLOW);
            setBackground(border);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used so the delta is not affected by the view moving
            // under the finger. For example, last 5,5 and now 25,35 moves it by 20,30.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Recorded on every event, including the press, so the first move measures from the press
        // point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        super.onTouchEvent(event);
        // Returning true claims the gesture, so the following move events keep arriving here.
        return true;
    }

    public void deselect() {
        setBackground(null);
    }
}
