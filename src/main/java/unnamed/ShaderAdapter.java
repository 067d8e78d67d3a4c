/*
 * A ColorAdapter under another name, showing texture drawable ids as image cells.
 */
package unnamed;

import android.content.Context;

/** The text dialog's texture cells. */
public class ShaderAdapter extends ColorAdapter {
    public ShaderAdapter(Context context, int[] textureIds) {
        super(context, textureIds);
    }
}
