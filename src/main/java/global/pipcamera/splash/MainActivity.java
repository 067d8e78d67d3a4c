/*
 * Starts a gallery pick for any image type. When an image comes back, it decodes it into
 * PhotoHolder.originalPhoto and then opens Edit_activity, which reads that shared field. A
 * cancelled pick, or a result without data, returns early and changes nothing.
 */
package global.pipcamera.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileNotFoundException;

import global.pipcamera.Edit_activity;
import global.pipcamera.R;
import unnamed.PhotoHolder;

/** The home screen: picks the photo to frame and opens the edit screen with it. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPick).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            // Request code 1 is never checked in onActivityResult, which acts on any OK result
            // that carries data.
            startActivityForResult(pick, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // Decoding happens before startActivity, so the edit screen finds the photo already in
            // place. If the Uri cannot be opened, the exception skips startActivity and the user
            // stays on this screen.
            PhotoHolder.originalPhoto = BitmapFactory.decodeStream(
                    getContentResolver().openInputStream(data.getData()));
            startActivity(new Intent(this, Edit_activity.class));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
