package global.pipcamera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Serves test photos at content Uris as a gallery does: the DATA column and the file's stream. */
public class Gallery extends ContentProvider {

    /** A photo whose left half is the first colour and right half the second, at a content Uri. */
    static Uri photo(String name, int left, int right) throws IOException {
        // Registering on every call keeps the provider available whichever test asks for a photo
        // first.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        // Columns 100 to 199 get the second colour, so x=150 reads right and x=50 reads left.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An absolute path begins with a slash, so the Uri's path is exactly the file's path.
        return Uri.parse("content://gallery" + file.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
        // Returns one row whatever the projection, selection or order, so a caller asking for DATA
        // gets the file path.
        cursor.addRow(new Object[] { uri.getPath() });
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // Any requested mode is opened read-only.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
