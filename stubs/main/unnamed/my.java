/* Stand-in for an ad service: it never loads or shows an ad. */
package unnamed;

import android.content.Context;

/** An interstitial ad: a(String) sets its unit, a(mt) loads, a_4() tells if loaded, a() shows. */
public class my {
    public my(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(mt request) {
    }

    public void a(mr listener) {
    }

    public boolean a_4() {
        return false;
    }

    public void a() {
    }
}
