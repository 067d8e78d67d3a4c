/*
 * Stand-in for the RenderScript blur in the Robolectric host, where RenderScript does nothing:
 * blurs the input allocation's bitmap into the output allocation's bitmap with a Gaussian of the
 * radius that was set, as the intrinsic does on a device.
 */
package stubs;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        // Works only when both allocations are backed by bitmaps, read and written through
        // mBitmap; other allocations give null here, while the intrinsic blurs the allocation
        // memory itself.
        Bitmap in = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap out = ReflectionHelpers.getField(output, "mBitmap");
        int w = in.getWidth(), h = in.getHeight(), reach = (int) Math.ceil(radius);
        double sigma = radius * 0.4 + 0.6;
        double[] kernel = new double[2 * reach + 1];
        double sum = 0;
        for (int i = -reach; i <= reach; i++) {
            sum += kernel[i + reach] = Math.exp(-i * i / (2 * sigma * sigma));
        }
        int[] pixels = new int[w * h];
        in.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, 1, w, kernel, sum), w, w, h, kernel, sum);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** One direction of the blur: step 1 along rows of length w, or step w along columns of length h. */
    private static int[] pass(int[] src, int w, int step, int length, double[] kernel, double sum) {
        int[] dst = new int[src.length];
        int reach = kernel.length / 2;
        for (int p = 0; p < src.length; p++) {
            int along = step == 1 ? p % w : p / w;
            double[] channels = new double[4];
            for (int k = -reach; k <= reach; k++) {
                int c = src[p + (Math.min(length - 1, Math.max(0, along + k)) - along) * step];
                for (int ch = 0; ch < 4; ch++) {
                    channels[ch] += kernel[k + reach] * (c >>> (8 * ch) & 0xff);
                }
            }
            int result = 0;
            for (int ch = 0; ch < 4; ch++) {
                result |= (int) Math.round(channels[ch] / sum) << (8 * ch);
            }
            dst[p] = result;
        }
        return dst;
    }
}
