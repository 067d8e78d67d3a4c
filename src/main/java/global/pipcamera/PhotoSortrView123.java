/*
 * A plain View with no drawing or touch code of its own. It only provides the two-argument
 * constructor that layout inflation calls.
 */
package global.pipcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view over the finished picture in last_activity; nothing draws on it. */
public class PhotoSortrView123 extends View {
    public PhotoSortrView123(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
