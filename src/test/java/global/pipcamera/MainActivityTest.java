/*
 * Robolectric test of the home screen's pick flow. It checks that the pick button asks for any
 * image type and that a cancelled pick leaves originalPhoto null and opens nothing. It then checks
 * that an OK pick decodes the file served by the Gallery test provider and starts Edit_activity.
 */
package global.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import global.pipcamera.splash.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PhotoHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void pickedPhotoOpensTheEditScreenAndACancelStays() throws Exception {
        // Cleared first because the static may still hold a photo from an earlier test.
        PhotoHolder.originalPhoto = null;
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.btnPick).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Clearing the recorded pick means the next getNextStartedActivity check sees only what
        // onActivityResult starts.
        shadow.clearNextStartedActivities();
        // With RESULT_CANCELED the handler returns before it looks at the null data.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(PhotoHolder.originalPhoto);
        assertNull(shadow.getNextStartedActivity());

        home.findViewById(R.id.btnPick).performClick();
        pick = shadow.getNextStartedActivityForResult();
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Gallery.photo("home", Color.RED, Color.BLUE)));
        // x=150 lies in the right half, columns 100 to 199, so blue there shows the decoded photo
        // is the picked file.
        assertEquals(Color.BLUE, PhotoHolder.originalPhoto.getPixel(150, 10));
        assertEquals(Edit_activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
