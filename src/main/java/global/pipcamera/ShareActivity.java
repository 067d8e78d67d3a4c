/*
 * Decodes the image file at PhotoHolder.savedImagePath into the ivShared view. The share button
 * sends that same file as an image stream through the system chooser. The path is read once at
 * creation and again at each click, so it must be set before this screen opens.
 */
package global.pipcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

import unnamed.PhotoHolder;

/** Shows the picture that was saved last and shares its file. */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        ((ImageView) findViewById(R.id.ivShared)).setImageBitmap(
                BitmapFactory.decodeFile(PhotoHolder.savedImagePath));
        findViewById(R.id.btnShare).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            // The stream is a file Uri built from the shared path at click time. Whatever
            // savedImagePath holds at that moment is what gets shared.
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(PhotoHolder.savedImagePath)));
            startActivity(Intent.createChooser(send, "Share"));
        });
    }
}
