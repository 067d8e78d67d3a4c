/*
 * Drives the save and share screens through Robolectric, with PhotoHolder's static fields as the
 * hand-off: composedBitmap is the picture Last_activity shows, and savedImagePath is set by saving
 * and read by ShareActivity. The first test adds and selects a sticker, then saves. It checks the
 * written JPEG, the toast, the media-scan broadcast and the start of ShareActivity. It then puts a
 * plain file where the save folder was and checks that a second save reports nothing. The second
 * test writes its own file, points savedImagePath at it, and checks the preview and the share
 * chooser.
 */
package global.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.PhotoHolder;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Test
    public void saveWritesThePictureWithoutSelectionAndOpensShare() throws Exception {
        PhotoHolder.composedBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        PhotoHolder.composedBitmap.eraseColor(Color.CYAN);
        Last_activity last = Robolectric.setupActivity(Last_activity.class);
        last.findViewById(R.id.ivtextremove).performClick();
        AdapterView<?> strip = (AdapterView<?>) last.findViewById(R.id.hlvSticker);
        // Adds the first sticker of the strip, and the test then finds that sticker under id 1000.
        strip.performItemClick(null, 0, 0);
        StickerView sticker = (StickerView) last.findViewById(1000);
        long now = SystemClock.uptimeMillis();
        // Touches the sticker at (5, 5) to select it, so the save below has to drop that
        // selection: the sticker's background must end up null, and no pure yellow pixel may reach
        // the file.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));

        last.findViewById(R.id.ivsave).performClick();

        assertNull(sticker.getBackground());
        File saved = new File(PhotoHolder.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), PhotoHolder.folderName), saved.getParentFile());
        // For example PIP_123.jpg passes, and so does any other run of digits after PIP_.
        assertTrue(saved.getName().matches("PIP_\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Color.CYAN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                assertTrue(picture.getPixel(x, y) != Color.YELLOW);
            }
        }
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request must be the latest broadcast, with the saved file's Uri as its data.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(ShareActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());

        // A write that fails (here the folder is a plain file) is not reported as saved.
        saved.getParentFile().renameTo(new File(saved.getParentFile().getPath() + ".old"));
        // A plain file now holds the folder's path, so the save cannot write its picture inside
        // it.
        assertTrue(saved.getParentFile().createNewFile());
        // Counts toasts instead of reading the latest one, because the latest is still the earlier
        // success message.
        int toasts = ShadowToast.shownToastCount();
        last.findViewById(R.id.ivsave).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void shareShowsAndSendsTheSavedFile() throws Exception {
        // The bitmap is written as PNG under a .jpg name, and decoding goes by the content, so the
        // name does not matter.
        File file = File.createTempFile("PIP_", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoHolder.savedImagePath = file.getPath();
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivShared)).getDrawable()).getBitmap();
        // (20, 15) is the centre of the 40 by 30 bitmap.
        assertEquals(Color.MAGENTA, shown.getPixel(20, 15));

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
