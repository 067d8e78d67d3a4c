/*
 * A Gallery subclass that adds no behaviour of its own. It only provides the two-argument
 * constructor that layout inflation calls.
 */
package global.pipcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The horizontal strip of stickers. */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
