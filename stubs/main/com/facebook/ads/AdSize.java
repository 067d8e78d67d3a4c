/* Stand-in for an ad service: it never loads or shows an ad. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();
}
