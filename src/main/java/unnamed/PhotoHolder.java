/*
 * Mutable static fields that the activities read and write to pass bitmaps, the frame and settings
 * between screens instead of through intents. Nothing here copies or clears them. The tests expect
 * the edit screen's back buttons and the finishing screen's home button to null the photo fields.
 * A null field means the step that fills it has not run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import global.pipcamera.R;

/**
 * The app's shared state: the photos, the chosen frame and the pictures handed from screen to
 * screen.
 */
public class PhotoHolder {
    /** The photo picked on the home screen, shown sharp inside the frame. */
    public static Bitmap originalPhoto;
    /** A background photo picked on the edit screen, shown blurred around the frame. */
    public static Bitmap photo;
    /** A foreground photo picked on the edit screen, shown sharp in place of originalPhoto. */
    public static Bitmap foregroundPhoto;
    /** The chosen frame's mask and its drawable. */
    public static Bitmap frameBitmap;
    /**
     * Kept alongside frameBitmap. EditActivityTest expects this drawable to be the overlay image's
     * background.
     */
    public static Drawable frameDrawable;
    /** The edit screen's picture, captured by its next button for the finishing screen. */
    public static Bitmap composedBitmap;
    /** Ad unit ids; the ad services are stand-ins that never load an ad. */
    public static String adPlacementId;
    public static String bannerAdUnitId;
    public static String interstitialAdUnitId;
    /** Textures for the text, by tab of the text dialog. */
    public static int[] candyIds = { R.drawable.candy1, R.drawable.candy2, R.drawable.candy3 };
    /**
     * Each array is the texture set for one tab of the text dialog; the metal tab's grid shows one
     * cell per metalIds entry.
     */
    public static int[] metalIds = { R.drawable.metal1, R.drawable.metal2, R.drawable.metal3 };
    public static int[] textIds = { R.drawable.text1, R.drawable.text2, R.drawable.text3 };
    /** The folder under external storage that saved pictures go to, and the last one saved. */
    public static String folderName = "PIP Camera";
    /**
     * Null until a picture is saved. ShareActivity decodes and shares the file at this path.
     */
    public static String savedImagePath;
}
