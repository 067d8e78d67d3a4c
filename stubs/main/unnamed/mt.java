/* Stand-in for an ad service: it never loads or shows an ad. */
package unnamed;

/** An ad request, made by its builder mt.a. */
public class mt {
    /** The test device id of an emulator. */
    public static final String a_3 = "emulator";

    public static class a {
        public a b(String testDeviceId) {
            return this;
        }

        public mt a() {
            return new mt();
        }
    }
}
