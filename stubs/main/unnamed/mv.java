/* Stand-in for an ad service: it never loads or shows an ad. */
package unnamed;

import android.content.Context;
import android.view.View;

/** A banner view. */
public class mv extends View {
    public mv(Context context) {
        super(context);
    }

    public void setAdSize(mu size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(mt request) {
    }
}
