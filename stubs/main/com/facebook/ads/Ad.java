/* Stand-in for an ad service: it never loads or shows an ad. */
package com.facebook.ads;

public interface Ad {
}
