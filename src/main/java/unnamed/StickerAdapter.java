/*
 * A ColorAdapter under another name that takes an Activity and shows sticker drawable ids as image
 * cells.
 */
package unnamed;

import android.app.Activity;

/** The sticker strip's cells. */
public class StickerAdapter extends ColorAdapter {
    public StickerAdapter(Activity activity, int[] stickerIds) {
        super(activity, stickerIds);
    }
}
