/*
 * Robolectric tests of Last_activity, the finishing screen, each opened with a 120x90 cyan picture
 * in PhotoHolder.composedBitmap. They drive the text dialog (text, fonts, palette colours,
 * textures and the custom colour picker), the sticker strip, StickerView's touch handling, and the
 * home and back buttons. The main looper is idled after opening dialogs and after pressing picker
 * buttons, so posted work has run before checks. Stickers are looked up in the rlsave123 layout by
 * ids expected to start at 1000 and rise by one each.
 */
package global.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import global.pipcamera.splash.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PhotoHolder;
import unnamed.StickerView;
import unnamed.mv;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {
    private Last_activity last;
    private ViewGroup picture;

    @Before
    public void openWithACapturedPicture() {
        // Created before setupActivity because the screen reads it on creation.
        PhotoHolder.composedBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        PhotoHolder.composedBitmap.eraseColor(Color.CYAN);
        last = Robolectric.setupActivity(Last_activity.class);
        picture = (ViewGroup) last.findViewById(R.id.rlsave123);
    }

    private Dialog openTextDialog() {
        last.findViewById(R.id.ivtext).performClick();
        // Idling lets work posted while opening the dialog finish before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(AdapterView<?> grid, int position) {
        // Calls the item click listener directly, passing no child view and using the position as
        // the id too.
        grid.performItemClick(null, position, position);
    }

    private int stickers() {
        int count = 0;
        for (int i = 0; i < picture.getChildCount(); i++) {
            // Only StickerView children count, so the picture's other views do not affect the
            // total.
            count += picture.getChildAt(i) instanceof StickerView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showsTheCapturedPictureAndABanner() {
        ImageView shown = (ImageView) last.findViewById(R.id.ivfinal);
        assertSame(PhotoHolder.composedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertTrue(((ViewGroup) last.findViewById(R.id.adView)).getChildAt(0) instanceof mv);
    }

    @Test
    public void savedTextBecomesAStickerAndBlankTextAddsNone() {
        // Two saves are expected to add stickers with ids 1000 and 1001.
        for (String text : new String[] { "Hello", "World" }) {
            Dialog dialog = openTextDialog();
            EditText input = (EditText) dialog.findViewById(R.id.txtContent);
            input.setText(text);
            // Losing focus hides the keyboard.
            assertTrue(input.hasFocus());
            input.clearFocus();
            TextView preview = (TextView) dialog.findViewById(R.id.txtPreview);
            assertEquals(text, preview.getText().toString());
            ShadowLooper.idleMainLooper();
            dialog.findViewById(R.id.btnSave).performClick();
            assertFalse(dialog.isShowing());
        }
        assertNotNull(picture.findViewById(1000));
        StickerView second = (StickerView) picture.findViewById(1001);
        // The saved text is expected to be rendered into a bitmap of non-zero width inside the
        // sticker's ImageView.
        assertTrue(((BitmapDrawable) ((ImageView) second.getChildAt(0)).getDrawable()).getBitmap().getWidth() > 0);

        Dialog blank = openTextDialog();
        ((EditText) blank.findViewById(R.id.txtContent)).setText("   ");
        blank.findViewById(R.id.btnSave).performClick();
        assertFalse(blank.isShowing());
        // Whitespace-only text still closes the dialog but adds no sticker, so the count stays at
        // two.
        assertEquals(2, stickers());

        Dialog back = openTextDialog();
        // backtext closes the dialog without saving.
        back.findViewById(R.id.backtext).performClick();
        assertFalse(back.isShowing());
        assertEquals(2, stickers());
    }

    @Test
    public void fontPaletteColourAndTextureApplyToThePreview() {
        Dialog dialog = openTextDialog();
        TextView preview = (TextView) dialog.findViewById(R.id.txtPreview);

        android.graphics.Typeface before = preview.getTypeface();
        // Font position 3 is expected to give a non-null typeface different from the starting one.
        tap((AdapterView<?>) dialog.findViewById(R.id.lstFonts1), 3);
        assertNotEquals(before, preview.getTypeface());
        assertNotNull(preview.getTypeface());

        // btnShader reveals shader_layout, and the metal tab fills the grid with one cell per
        // metalIds entry.
        dialog.findViewById(R.id.btnShader).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shader_layout).getVisibility());
        dialog.findViewById(R.id.metal).performClick();
        AdapterView<?> textures = (AdapterView<?>) dialog.findViewById(R.id.gridview_shader);
        assertEquals(PhotoHolder.metalIds.length, textures.getAdapter().getCount());
        tap(textures, 1);
        // A chosen texture is expected on the preview's paint as a BitmapShader.
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);

        dialog.findViewById(R.id.btnColor).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.shader_layout).getVisibility());
        tap((AdapterView<?>) dialog.findViewById(R.id.gridview_color), 2);
        // Choosing a palette colour must remove the shader, so colour and texture never apply
        // together. Position 2 is expected to be #3e50b4.
        assertNull(preview.getPaint().getShader());
        assertEquals(Color.parseColor("#3e50b4"), preview.getCurrentTextColor());
    }

    /**
     * A depth-first walk that gathers SeekBars in layout order, which for the picker is alpha,
     * red, green, blue.
     */
    private static void collectSeekBars(View view, java.util.List<SeekBar> found) {
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void theCustomColourIsTheOneMixedInThePickerAndCancelKeepsTheColour() {
        Dialog dialog = openTextDialog();
        TextView preview = (TextView) dialog.findViewById(R.id.txtPreview);
        // Palette position 7 is expected to open the custom picker with alpha, hence four sliders.
        tap((AdapterView<?>) dialog.findViewById(R.id.gridview_color), 7);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<SeekBar> channels = new java.util.ArrayList<>();
        collectSeekBars(picker.getWindow().getDecorView(), channels);
        assertEquals(4, channels.size());
        // Sets the sliders in alpha, red, green, blue order, giving 0xFF0A141E.
        int[] argb = { 255, 10, 20, 30 };
        for (int i = 0; i < 4; i++) {
            channels.get(i).setProgress(argb[i]);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.argb(255, 10, 20, 30), preview.getCurrentTextColor());

        tap((AdapterView<?>) dialog.findViewById(R.id.gridview_color), 7);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must close the second picker and keep the colour from the first.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertEquals(Color.argb(255, 10, 20, 30), preview.getCurrentTextColor());
    }

    @Test
    public void theStripAddsTheTappedStickerAndTappingAStickerDeselectsAll() {
        // ivtextremove is expected to show the sticker strip, holding 24 stickers.
        last.findViewById(R.id.ivtextremove).performClick();
        HorizontalListView strip = (HorizontalListView) last.findViewById(R.id.hlvSticker);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(24, strip.getAdapter().getCount());
        // Position 12 is expected to be drawable s14. Tapped first, it becomes sticker 1000.
        tap(strip, 12);
        tap(strip, 0);
        StickerView first = (StickerView) picture.findViewById(1000);
        StickerView second = (StickerView) picture.findViewById(1001);
        Bitmap s14 = BitmapFactory.decodeResource(last.getResources(), R.drawable.s14);
        assertTrue(s14.sameAs(((BitmapDrawable) ((ImageView) first.getChildAt(0)).getDrawable()).getBitmap()));

        long now = SystemClock.uptimeMillis();
        // An obtained event's raw coordinates equal the ones given. So the press at 5,5 followed
        // by the move to 25,35 should shift the sticker by 20,30.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNotNull(first.getBackground());
        float x = first.getX(), y = first.getY();
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 25, 35, 0));
        assertEquals(x + 20, first.getX(), 0.01);
        assertEquals(y + 30, first.getY(), 0.01);
        // Clicking another sticker is expected to deselect every sticker, clearing the first one's
        // border.
        second.performClick();
        assertNull(first.getBackground());
    }

    @Test
    public void homeOpensTheStartAndDropsTheSharedPictures() {
        // Aliasing photo and frameBitmap to the picture lets the nulls below show that home clears
        // all three fields.
        PhotoHolder.photo = PhotoHolder.frameBitmap = PhotoHolder.composedBitmap;
        last.findViewById(R.id.ivhome_final).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertNull(PhotoHolder.composedBitmap);
        assertNull(PhotoHolder.photo);
        assertNull(PhotoHolder.frameBitmap);
    }

    @Test
    public void backClosesTheScreen() {
        last.findViewById(R.id.ivback_final).performClick();
        assertTrue(last.isFinishing());
    }
}
