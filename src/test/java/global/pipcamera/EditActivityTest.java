/*
 * Robolectric tests of Edit_activity. Each test starts it with a red-left, blue-right photo served
 * by the Gallery test provider in this package. The tests check the composed image, the frame
 * buttons, the foreground and background picks, the frame strip, both back paths, the next button
 * and the banner. Setup resets the PhotoHolder statics first, because they persist between tests
 * in one JVM and the screen reads them on creation. Window checks compare the alpha of mainImage's
 * bitmap with the frame mask scaled to the same size.
 */
package global.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.FrameOverlayView;
import unnamed.PhotoHolder;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private Edit_activity edit;

    @Before
    public void openWithAPickedPhoto() throws Exception {
        // Clearing these before setupActivity makes each test start on frame one with no extra
        // photos, whatever an earlier test left behind.
        PhotoHolder.photo = null;
        PhotoHolder.foregroundPhoto = null;
        PhotoHolder.frameBitmap = null;
        PhotoHolder.frameDrawable = null;
        PhotoHolder.composedBitmap = null;
        // Gallery is the test provider here, not the widget. Decoding through the content resolver
        // follows the same openInputStream path the home screen uses.
        PhotoHolder.originalPhoto = decode(Gallery.photo("original", Color.RED, Color.BLUE));
        edit = Robolectric.setupActivity(Edit_activity.class);
    }

    private static Bitmap decode(Uri uri) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
    }

    private Bitmap frameMask(int id) {
        return BitmapFactory.decodeResource(edit.getResources(), id);
    }

    /** The share of mainImage's pixels that are cut out exactly where the frame's mask is opaque. */
    private double windowMatch(int maskId) {
        // Assumes mainImage holds a BitmapDrawable. Mask coordinates are scaled to the shown size;
        // for example, with a 200-wide bitmap and a 400-wide mask, x=50 reads mask column 100.
        Bitmap shown = ((BitmapDrawable) edit.mainImage.getDrawable()).getBitmap();
        Bitmap mask = frameMask(maskId);
        int agree = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                // A shown pixel counts as cut out below alpha 128, while the mask counts as window
                // only above 128. So a mask alpha of exactly 128 counts as frame.
                boolean cut = Color.alpha(shown.getPixel(x, y)) < 128;
                boolean window = Color.alpha(mask.getPixel(x * mask.getWidth() / shown.getWidth(),
                        y * mask.getHeight() / shown.getHeight())) > 128;
                agree += cut == window ? 1 : 0;
            }
        }
        // The double cast avoids integer division, which would give 0 for any partial match. For
        // example, 28,800 agreeing pixels out of 30,000 gives 0.96.
        return agree / (double) (shown.getWidth() * shown.getHeight());
    }

    /**
     * These buttons are wrapped in MaterialRippleLayout, so the click is sent to its child view.
     */
    private void click(int rippleId) {
        ((MaterialRippleLayout) edit.findViewById(rippleId)).getChildView().performClick();
    }

    /** Picks an image through the button's pick request, or cancels the pick when uri is null. */
    private void pick(int rippleId, Uri uri) {
        click(rippleId);
        ShadowActivity shadow = shadowOf(edit);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Both pick buttons are expected to use request code 0, so only the order of picks tells
        // them apart.
        assertEquals(0, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Clearing the pick request means later getNextStartedActivity calls see only what the
        // result handler starts.
        shadow.clearNextStartedActivities();
        // A null uri produces RESULT_CANCELED with an empty, non-null data intent.
        shadow.receiveResult(request.intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().setData(uri));
    }

    @Test
    public void opensWithTheSharpPhotoInFrameOneOverItsBlurredCopy() {
        // Frame one is expected on creation, with its mask in frameBitmap and its drawable as the
        // overlay's background.
        assertTrue(PhotoHolder.frameBitmap.sameAs(frameMask(R.drawable.frame_01_black)));
        assertSame(PhotoHolder.frameDrawable, edit.overlayImage.getBackground());
        assertTrue(windowMatch(R.drawable.frame_01_black) > 0.95);
        // Outside the window the photo is blurred: across its red and blue halves the colours mix.
        Bitmap blurred = ((BitmapDrawable) edit.mainImage.getDrawable()).getBitmap();
        // The middle column, two rows down, lies where the red and blue halves meet. A blur gives
        // both channels above 40 there, while a sharp edge would leave one of them near 0.
        int edge = blurred.getPixel(blurred.getWidth() / 2, 2);
        assertTrue(Color.red(edge) > 40 && Color.blue(edge) > 40);
        // The sharp child must be the very same Bitmap object as originalPhoto, not a copy.
        FrameOverlayView sharp = (FrameOverlayView) edit.innerLayout.getChildAt(0);
        assertSame(PhotoHolder.originalPhoto, ((BitmapDrawable) sharp.getDrawable()).getBitmap());
    }

    @Test
    public void eachFrameButtonRecomposesWithItsFrame() {
        int[] buttons = { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8 };
        int[] masks = { R.drawable.frame_01_black, R.drawable.frame_02_black, R.drawable.frame_03_black,
                R.drawable.frame_04_black, R.drawable.frame_05_black, R.drawable.frame_06_black,
                R.drawable.frame_07_black, R.drawable.frame_08_black };
        // Walks from frame eight down to frame one, so every click changes the frame.
        for (int n = 7; n >= 0; n--) {
            edit.findViewById(buttons[n]).performClick();
            assertTrue(PhotoHolder.frameBitmap.sameAs(frameMask(masks[n])));
            assertSame(PhotoHolder.frameDrawable, edit.overlayImage.getBackground());
            assertTrue("frame " + (n + 1), windowMatch(masks[n]) > 0.95);
        }
        // After ending on frame one, switching to frame five must make frame one's mask fit worse
        // than 0.9, which shows the window really changed.
        edit.findViewById(R.id.iv5).performClick();
        assertTrue(windowMatch(R.drawable.frame_01_black) < 0.9);
        // Only one overlay child remains after nine frame changes, so each change replaces the
        // sharp photo rather than adding another.
        assertEquals(1, edit.innerLayout.getChildCount());
    }

    @Test
    public void aCancelledForegroundPickLeavesTheNextBackgroundPickForTheBackground() throws Exception {
        // A cancelled foreground pick must set nothing and restart nothing. The next background
        // pick must then still be treated as a background pick.
        pick(R.id.ivchangeFore, null);
        assertNull(PhotoHolder.foregroundPhoto);
        assertNull(shadowOf(edit).getNextStartedActivity());

        // The background pick is expected to land in photo and restart Edit_activity. That intent
        // is kept so the rebuild can be driven later.
        pick(R.id.ivChangeBackground, Gallery.photo("background", Color.GREEN, Color.GREEN));
        assertEquals(Color.GREEN, PhotoHolder.photo.getPixel(0, 0));
        assertNull(PhotoHolder.foregroundPhoto);
        Intent rebuild = shadowOf(edit).getNextStartedActivity();
        assertEquals(Edit_activity.class.getName(), rebuild.getComponent().getClassName());

        // The foreground pick sets foregroundPhoto and leaves photo green.
        pick(R.id.ivchangeFore, Gallery.photo("foreground", Color.YELLOW, Color.YELLOW));
        assertEquals(Color.YELLOW, PhotoHolder.foregroundPhoto.getPixel(0, 0));
        assertEquals(Color.GREEN, PhotoHolder.photo.getPixel(0, 0));

        // The rebuilt screen reads both photos from PhotoHolder: the foreground as the single
        // sharp overlay and the green photo as mainImage's background.
        Edit_activity rebuilt = Robolectric.buildActivity(Edit_activity.class, rebuild).setup().get();
        assertEquals(1, rebuilt.innerLayout.getChildCount());
        FrameOverlayView sharp = (FrameOverlayView) rebuilt.innerLayout.getChildAt(0);
        assertSame(PhotoHolder.foregroundPhoto, ((BitmapDrawable) sharp.getDrawable()).getBitmap());
        Bitmap background = ((BitmapDrawable) rebuilt.mainImage.getDrawable()).getBitmap();
        // The OR sets alpha to 255, so only the colour channels at that pixel are compared.
        assertEquals(Color.GREEN, background.getPixel(2, 2) | 0xff000000);
    }

    @Test
    public void framesButtonShowsAndHidesTheStrip() {
        View strip = edit.findViewById(R.id.hori);
        // The strip starts hidden, and each tap of ivAllFrames flips it between GONE and VISIBLE.
        assertEquals(View.GONE, strip.getVisibility());
        click(R.id.ivAllFrames);
        assertEquals(View.VISIBLE, strip.getVisibility());
        click(R.id.ivAllFrames);
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void backButtonAndSystemBackClearThePhotosAndKeepTheFrame() throws Exception {
        edit.findViewById(R.id.iv4).performClick();
        // All three photo fields point at one bitmap, so the nulls that follow show back clears
        // each field separately.
        PhotoHolder.photo = PhotoHolder.foregroundPhoto = PhotoHolder.originalPhoto;
        edit.findViewById(R.id.ivback).performClick();
        assertTrue(edit.isFinishing());
        assertNull(PhotoHolder.originalPhoto);
        assertNull(PhotoHolder.photo);
        assertNull(PhotoHolder.foregroundPhoto);
        // frameBitmap is expected to survive back, still holding frame four's mask.
        assertTrue(PhotoHolder.frameBitmap.sameAs(frameMask(R.drawable.frame_04_black)));

        // Non-null photos are needed for the second screen to start. The system back key must then
        // clear them as the button does, while keeping frameDrawable.
        PhotoHolder.originalPhoto = PhotoHolder.photo = PhotoHolder.foregroundPhoto = PhotoHolder.frameBitmap;
        Edit_activity again = Robolectric.setupActivity(Edit_activity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(PhotoHolder.originalPhoto);
        assertNull(PhotoHolder.photo);
        assertNull(PhotoHolder.foregroundPhoto);
        assertNotNull(PhotoHolder.frameDrawable);
    }

    @Test
    public void nextCapturesThePictureAndOpensTheFinishingScreen() {
        edit.findViewById(R.id.ivnext).performClick();
        View picture = edit.findViewById(R.id.rlMain);
        // The capture is expected at exactly the rlMain layout's size.
        assertEquals(picture.getWidth(), PhotoHolder.composedBitmap.getWidth());
        assertEquals(picture.getHeight(), PhotoHolder.composedBitmap.getHeight());
        // The sharp photo shows through the middle of frame 01's window: its left half is red.
        assertEquals(Color.RED, PhotoHolder.composedBitmap.getPixel(picture.getWidth() / 4 + 10, picture.getHeight() / 2));
        // Next must also start Last_activity, which shows composedBitmap.
        assertEquals(Last_activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnlineAndItsContainerIsGoneOffline() {
        ViewGroup banner = (ViewGroup) edit.findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With the default network the banner container must be visible, with an AdView as its
        // first child.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        ConnectivityManager network = (ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next screen built must hide the banner container and add
        // nothing to it.
        shadowOf(network).setActiveNetworkInfo(null);
        Edit_activity offline = Robolectric.setupActivity(Edit_activity.class);
        ViewGroup gone = (ViewGroup) offline.findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.GONE, gone.getVisibility());
        assertEquals(0, gone.getChildCount());
    }
}
