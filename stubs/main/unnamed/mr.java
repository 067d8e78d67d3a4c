/* Stand-in for an ad service: it never loads or shows an ad. */
package unnamed;

/** The interstitial's listener: a(int) on a failed load, a() on a load. */
public abstract class mr {
    public void a(int errorCode) {
    }

    public void a() {
    }
}
