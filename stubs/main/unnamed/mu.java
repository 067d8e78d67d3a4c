/* Stand-in for an ad service: it never loads or shows an ad. */
package unnamed;

/** A banner size; g is the standard banner. */
public class mu {
    public static final mu g = new mu();
}
