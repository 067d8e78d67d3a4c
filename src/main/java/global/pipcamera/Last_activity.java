/*
 * Final editing screen: it shows the composed photo from PhotoHolder, lets the user lay stickers
 * and styled text over it, and saves the combined picture. Stickers and text both end up as
 * StickerView children of saveLayout. Text is first designed in a dialog, where a font, a solid
 * color or a bitmap shader is applied to previewText, and is then drawn into a bitmap. finalclick
 * routes toolbar taps by view id to save, text, sticker, home and back actions. The dialog's views
 * and the shader state are held in activity fields, so every dialog listener acts on the views of
 * the most recently built dialog.
 */
package global.pipcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import global.pipcamera.splash.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ColorAdapter;
import unnamed.ColorPickerDialog;
import unnamed.PhotoHolder;
import unnamed.ShaderAdapter;
import unnamed.StickerAdapter;
import unnamed.StickerView;
import unnamed.mr;
import unnamed.mt;
import unnamed.mu;
import unnamed.mv;
import unnamed.my;

public class Last_activity extends Activity {
    /**
     * Font asset names; FontItemClickListener maps grid positions 0 to 15 to these same names in
     * this order.
     */
    String[] fontFiles = { "1.otf", "2.ttf", "3.ttf", "4.otf",
            "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf",
            "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf",};
    /**
     * Sticker drawables, indexed by the position tapped in stickerList.
     */
    public int stickerIds[] = new int[]{R.drawable.s1,
            R.drawable.s2, R.drawable.s3, R.drawable.s4,
            R.drawable.s5, R.drawable.s6, R.drawable.s7,
            R.drawable.s8, R.drawable.s9, R.drawable.s10,
            R.drawable.s11, R.drawable.s12, R.drawable.s14,
            R.drawable.s15,R.drawable.s16, R.drawable.s17, R.drawable.s18,
            R.drawable.s19,R.drawable.s20, R.drawable.s21,
            R.drawable.s22, R.drawable.s23, R.drawable.s24,
            R.drawable.s25};
    private GridView fontGrid;
    private LinearLayout shaderLayout;
    private GridView shaderGrid;
    private GridView colorGrid;
    private Button fontsButton;
    private Button shaderButton;
    private Button colorButton;
    private TextView previewText;
    private Bitmap shaderBitmap;
    private EditText textInput;
    /**
     * Selects which PhotoHolder array a shader grid position indexes: 0 is candyIds, 1 is
     * metalIds, 2 is textIds. The tab listeners set it together with the matching adapter.
     */
    private int shaderMode = 0;
    private Button metalButton;
    private Button textButton;
    private Button candyButton;
    private RelativeLayout overlayLayout;
    private Dialog textDialog;
    private ShaderAdapter shaderAdapter;
    private ImageView dialogSaveButton;
    private ImageView dialogBackButton;
    ImageView shareButton;
    ImageView stickersButton;
    ImageView moreIcon;
    ImageView backButton;
    ImageView saveButton;
    ImageView homeButton;
    ImageView textToolIcon;
    RelativeLayout saveLayout;
    PhotoSortrView123 photoSorter;
    ImageView finalImage;
    HorizontalListView stickerList;
    int selectedIndex = -1;
    ArrayList<String> pathList;
    /**
     * Static, so it outlives any one instance; onCreate replaces it with a new empty list each
     * time.
     */
    static ArrayList<HashMap<String, String>> itemMaps;
    InputMethodManager inputMethodManager;
    HorizontalScrollView toolScroll;
    /**
     * Seven solid colors for color grid positions 0 to 6; position 7 opens the picker instead of
     * indexing this array.
     */
    int[] colorPalette = { Color.parseColor("#e91d62"),
                            Color.parseColor("#9b27b0"), Color.parseColor("#3e50b4"),
                            Color.parseColor("#2095f2"), Color.parseColor("#019587"),
                            Color.parseColor("#4baf4f"), Color.parseColor("#fdc006"),

                            };
    /**
     * Eight swatch images shown by the color grid, so positions run 0 to 7 and the eighth swatch
     * (index 7) is the custom picker entry.
     */
    int[] colorDrawables = {R.drawable.color2,R.drawable.color3,R.drawable.color4,
            R.drawable.color5,R.drawable.color6,R.drawable.color7,R.drawable.color8,R.drawable.color1};
    /**
     * Next id for a newly added StickerView, counting up from 1000 so each sticker added in this
     * instance gets its own id.
     */
    private int nextViewId = 1000;
    static String accountLinkKey = "account_link";

    /**
     * Builds a new full-screen text dialog on every call and rebinds all the dialog fields to its
     * views, then wires the font, color and shader tabs before showing it.
     */
    private void showTextDialog() {
        // Stickers are deselected before the text editor opens over them.
        deselectStickers();

        this.textDialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        this.textDialog.setCancelable(true);
        this.textDialog.setContentView(R.layout.addtext_dialogbox);
        this.textInput = this.textDialog
                .findViewById(R.id.txtContent);
        this.previewText = this.textDialog
                .findViewById(R.id.txtPreview);
        this.fontGrid = this.textDialog
                .findViewById(R.id.lstFonts1);
        this.shaderLayout = this.textDialog
                .findViewById(R.id.shader_layout);
        this.colorGrid = textDialog.findViewById(R.id.gridview_color);
        this.fontsButton = this.textDialog.findViewById(R.id.btnFonts);
        this.shaderButton = this.textDialog.findViewById(R.id.btnShader);
        this.colorButton = this.textDialog.findViewById(R.id.btnColor);
        this.candyButton = this.textDialog.findViewById(R.id.candy);
        this.metalButton = this.textDialog.findViewById(R.id.metal);
        this.textButton = this.textDialog.findViewById(R.id.text);
        this.dialogSaveButton = this.textDialog
                .findViewById(R.id.btnSave);
        this.overlayLayout = this.textDialog
                .findViewById(R.id.layout123456);
        this.dialogBackButton = this.textDialog
                .findViewById(R.id.backtext);
        this.shaderGrid = this.textDialog
                .findViewById(R.id.gridview_shader);

        // Needs colorGrid to be bound, so it must come after the findViewById calls above.
        this.initColorGrid();
        this.fontGrid.setAdapter(new FontAdapter(this, this.fontFiles));

        this.fontGrid.setOnItemClickListener(new FontItemClickListener());
        // The shader grid opens on the candy set.
        this.shaderAdapter = new ShaderAdapter(
                getApplicationContext(), PhotoHolder.candyIds);
        this.shaderGrid.setAdapter(this.shaderAdapter);
        this.textInput.addTextChangedListener(new TextChangeWatcher());

        this.textInput.setOnFocusChangeListener(new FocusChangeListener());
        this.fontGrid.setOnItemClickListener(new FontItemClickListener());
        this.fontsButton.setOnClickListener(new ShowFontsClickListener());

        this.shaderButton.setOnClickListener(new ShowShaderClickListener());

        this.colorButton.setOnClickListener(new ColorTabClickListener());
        this.dialogBackButton.setOnClickListener(new CloseDialogClickListener());

        this.candyButton.setOnClickListener(new CandyTabClickListener());
        this.metalButton.setOnClickListener(new MetalTabClickListener());
        // Text tab: mode 2 with an adapter over PhotoHolder.textIds, kept in step like the candy
        // and metal tabs.
        this.textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                shaderMode = 2;
                shaderAdapter = new ShaderAdapter(getApplicationContext(), PhotoHolder.textIds);
                shaderGrid.setAdapter(shaderAdapter);

            }
        });
        // The tapped position is used as an index into the array chosen by shaderMode, so it is
        // only valid while the adapter shows that same array.
        this.shaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (shaderMode == 0) {

                    shaderBitmap = BitmapFactory.decodeResource(Last_activity.this.getResources(),
                            PhotoHolder.candyIds[position]);
                }
                else if (shaderMode == 1) {
                    shaderBitmap = BitmapFactory.decodeResource(Last_activity.this.getResources(),
                            PhotoHolder.metalIds[position]);
                } else if (shaderMode == 2) {
                    shaderBitmap = BitmapFactory.decodeResource(Last_activity.this.getResources(),
                            PhotoHolder.textIds[position]);
                }
                // MIRROR tiling repeats the texture in both directions, flipping each copy, so
                // text wider or taller than the bitmap is still filled.
                BitmapShader shader = new BitmapShader(
                        Last_activity.this.shaderBitmap, Shader.TileMode.MIRROR,
                        Shader.TileMode.MIRROR);

               // A shader on the paint takes over from the text color; the color handlers clear it
               // again with setShader(null).
               Last_activity.this.previewText.getPaint().setShader(shader);
                Last_activity.this.previewText.invalidate();
            }
        });
        this.dialogSaveButton.setOnClickListener(new SaveTextClickListener(
                textDialog));


        this.textDialog.show();
    }

    /**
     * Copies the whole current text of the input into the preview; called on every text change.
     */
    private void updatePreview() {

        this.previewText
                .setText(this.textInput.getText().toString());
    }

    /**
     * Captures saveLayout, the photo with all stickers on it, through its drawing cache, writes it
     * to a timestamped file under PhotoHolder.folderName on external storage, asks the media
     * scanner to index it and opens ShareActivity.
     */
    private void saveImage() {


        try {
            // Enabling the cache makes getDrawingCache render the layout and its children into a
            // bitmap.
            this.saveLayout.setDrawingCacheEnabled(true);

            Bitmap bm = this.saveLayout.getDrawingCache();
            String root = Environment.getExternalStorageDirectory()
                    .toString();
            File myDir = new File(root + "/" + PhotoHolder.folderName);
            myDir.mkdirs();
            // Each save gets a new name, PIP_ followed by the current time in milliseconds and
            // .jpg, so earlier saves are not overwritten.
            File file = new File(myDir, "PIP_" + System.currentTimeMillis() + ".jpg");

            // Recorded before writing, so the path is set even if the write below fails.
            PhotoHolder.savedImagePath = file.getPath();

            if (file.exists())

                file.delete();
            try {

                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream ostream = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                ostream.close();
                this.saveLayout.setDrawingCacheEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
                // On a write failure only the stack trace is printed; no toast, scan or
                // ShareActivity follows.
                return;
            }
            Toast.makeText(getApplicationContext(), "Save Successfully",
                    Toast.LENGTH_SHORT).show();
            // Tells the media scanner about the new file so galleries can list it.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(PhotoHolder.savedImagePath)));
            sendBroadcast(scanIntent);


            Intent intent = new Intent(getApplicationContext(),
                    ShareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e("Memory exceptions", "exceptions" + e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exceptions", "exceptions" + e);

        }

    }



    /**
     * Calls deselect on every direct StickerView child of saveLayout; the photo and other children
     * are left alone.
     */
    public void deselectStickers() {
        for (int i = 0; i < this.saveLayout.getChildCount(); i++) {

            if (this.saveLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) this.saveLayout.getChildAt(i)).deselect();
            }
        }
    }

    /**
     * False when there is no active network at all (null info) or when it is neither connected nor
     * connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Shows the eight swatches and routes taps to ColorItemClickListener.
     */
    protected void initColorGrid() {
        this.colorGrid.setAdapter(new ColorAdapter(
                this.getApplicationContext(), colorDrawables));

        this.colorGrid.setOnItemClickListener(new ColorItemClickListener());
    }

    /**
     * Positions 0 to 6 set a solid color from colorPalette; for example position 2 selects the
     * third palette color.
     */
    class ColorItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapter, View view,
                                int position, long id) {
            // The last palette entry opens the custom color picker
            if (position == 7) {
                new ColorPickerDialog(Last_activity.this,
                        Color.GREEN, true, new ColorPickerListener()).show();
            } else {
                // Clears any shader first, otherwise the shader would still paint the text and
                // hide the new color.
                Last_activity.this.previewText.getPaint().setShader(null);
                Last_activity.this.previewText.setTextColor(Last_activity.this.colorPalette[position]);
            }
        }

        /**
         * The picker opens with green preselected; cancelling it leaves the preview unchanged.
         */
        class ColorPickerListener implements
                ColorPickerDialog.Listener {
            public void onCancel(ColorPickerDialog dialog) {


            }

            public void onColorSelected(ColorPickerDialog dialog, int color) {
                Last_activity.this.previewText.getPaint().setShader(null);
                Last_activity.this.previewText.setTextColor(color);

            }
        }
    }
    /**
     * Toolbar handler that branches on the id of the tapped view; every branch first deselects
     * stickers, and all except the sticker button hide the sticker strip.
     */
    @SuppressLint("NewApi")
    public void finalclick(View v) {

        switch(v.getId())
        {
            case R.id.ivsave:
                // Stickers are deselected and the strip hidden before saveImage captures the
                // layout.
                deselectStickers();
                this.stickerList.setVisibility(View.INVISIBLE);
                saveImage();


                final my interstitialAd = new my(Last_activity.this);
                interstitialAd.a(PhotoHolder.interstitialAdUnitId);
                mt adRequest = new mt.a()
                        .b(mt.a_3)
                        .b("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                        .a();

                interstitialAd.a(adRequest);
                if(interstitialAd.a_4()){
                    interstitialAd.a();
                }
                interstitialAd.a(new mr() {
                    @Override
                    public void a(int errorCode) {
                    }

                    @Override
                    public void a() {
                        if (interstitialAd.a_4()) {
                            interstitialAd.a();
                        }
                    }
                });

                break;

            // Share only deselects and hides the strip here.
            case R.id.ivshare:
                deselectStickers();
                stickerList.setVisibility(View.INVISIBLE);

                break;
            case R.id.ivtext:
                deselectStickers();
                stickerList.setVisibility(View.INVISIBLE);
                showTextDialog();
                break;

            // Shows the sticker strip with a fresh adapter; each tap on it adds another
            // StickerView, so tapping the same sticker twice adds two copies.
            case R.id.ivtextremove:
                deselectStickers();
                StickerAdapter adapter = new StickerAdapter(this, stickerIds);
                stickerList.setVisibility(View.VISIBLE);
                stickerList.setAdapter(adapter);
                stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(
                            AdapterView<?> parent, View view,
                            int position, long id) {

                        final StickerView stickerview = new StickerView(Last_activity.this);

                        // The image is set through StickerView's static imageView field, right
                        // after the new view is constructed and before it is added.
                        StickerView.imageView
                                .setImageResource(stickerIds[position]);

                        saveLayout
                                .addView(stickerview);

                        // Post-increment: the first sticker gets id 1000 and the counter moves to
                        // 1001.
                        stickerview.setId(nextViewId++);

                       // Tapping any sticker clears the selection of all of them.
                       stickerview.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                deselectStickers();
                            }
                        });
                    }
                });

                break;


            // Clears the shared PhotoHolder bitmaps before returning to MainActivity.
            case R.id.ivhome_final:
                deselectStickers();
                stickerList.setVisibility(View.INVISIBLE);
                Intent intent_main = new Intent(getApplicationContext(),MainActivity.class);
                intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PhotoHolder.composedBitmap = null;
                PhotoHolder.frameBitmap = null;
                PhotoHolder.photo = null;
                startActivity(intent_main);
                break;
            // Finishes this screen and reopens Edit_activity with CLEAR_TOP.
            case R.id.ivback_final:
                deselectStickers();
                stickerList.setVisibility(View.INVISIBLE);
                Intent intent_edit = new Intent(getApplicationContext(),Edit_activity.class);
                intent_edit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent_edit);
                break;




        }
    }

    /**
     * Back only finishes this activity; no state is cleared.
     */
    @SuppressLint("NewApi")
    public void onBackPressed() {


        finish();
    }

    /**
     * Loads the layout, adds a banner only when a network is available, binds the toolbar views
     * and shows PhotoHolder.composedBitmap in the final image view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.last_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isNetworkAvailable()) {
            mv adView = new mv(this);
            adView.setAdSize(mu.g);
            adView.setAdUnitId(PhotoHolder.bannerAdUnitId);
            RelativeLayout layout = findViewById(R.id.adView);
            layout.addView(adView);
            mt.a adReq = new mt.a();
            mt adRequest = adReq.a();
            adView.a(adRequest);
        }

        this.toolScroll = findViewById(R.id.hori);
        this.moreIcon = findViewById(R.id.ivmore123);
        this.textToolIcon = findViewById(R.id.ivtext);
        this.backButton = findViewById(R.id.ivback_final);
        this.homeButton = findViewById(R.id.ivhome_final);
        this.stickersButton = findViewById(R.id.ivtextremove);
        this.photoSorter = findViewById(R.id.photosortr123);
        this.stickerList = findViewById(R.id.hlvSticker);
        this.finalImage = findViewById(R.id.ivfinal);
        this.saveButton = findViewById(R.id.ivsave);
        this.shareButton = findViewById(R.id.ivshare);
        this.saveLayout = findViewById(R.id.rlsave123);
        // The back button's listener set here only calls finish.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                finish();
            }
        });

        // Both lists start empty on each creation.
        itemMaps = new ArrayList<HashMap<String, String>>();
        pathList = new ArrayList<String>();
        try {

            // With no composedBitmap the image view is left empty.
            if (PhotoHolder.composedBitmap != null) {

                this.finalImage.setImageBitmap(PhotoHolder.composedBitmap);
            }
        } catch (Exception e) {
            Log.i("Exception", e.getMessage().toString());
        }
    }
    /**
     * Only onTextChanged acts; it refreshes the preview on every edit.
     */
    class TextChangeWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Last_activity.this.updatePreview();
        }
    }

    /**
     * Grid adapter that draws the word Text in each font file, one cell per entry.
     */
    public class FontAdapter extends BaseAdapter {
        Activity activity;
        String[] fontFiles;

        public FontAdapter(Activity activity, String[] fontFiles) {
            this.activity = activity;
            this.fontFiles = fontFiles;
        }

        /**
         * One cell per font name, 16 with the activity's list.
         */
        public int getCount() {
            return this.fontFiles.length;
        }

        /**
         * No item object; the click listener works from the position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view and loads the typeface from assets for every call, without
            // reusing convertView.
            View view = Last_activity.this.getLayoutInflater().inflate(R.layout.spinner1, parent, false);
            TextView tv = view.findViewById(R.id.textViewFont);
            tv.setTypeface(Typeface.createFromAsset(this.activity
                    .getAssets(), this.fontFiles[position]));
            tv.setText("Text");
            return view;
        }
    }
    /**
     * Sets the preview's typeface to the font file at the tapped position; positions outside 0 to
     * 15 leave it unchanged.
     */
    class FontItemClickListener
            implements AdapterView.OnItemClickListener
    {
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
        {
            if (position == 0)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "1.otf"));
            }
            else if (position == 1)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "2.ttf"));
            }
            else if (position == 2)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "3.ttf"));
            }
            else if (position == 3)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "4.otf"));
            }
            else if (position == 4)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "5.ttf"));
            }
            else if (position == 5)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "6.ttf"));
            }
            else if (position == 6)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "7.ttf"));
            }
            else if (position == 7)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "8.ttf"));
            }
            else if (position == 8)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "9.ttf"));
            }
            else if (position == 9)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "10.ttf"));
            }
            else if (position == 10)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "11.ttf"));
            }
            else if (position == 11)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "12.ttf"));
            }

            else if (position == 12)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "13.ttf"));
            }
            else if (position == 13)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "14.ttf"));
            }
            else if (position == 14)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "15.ttf"));
            }
            else if (position == 15)
            {
                Last_activity.this.previewText.setTypeface(Typeface.createFromAsset(Last_activity.this.getAssets(), "16.ttf"));
            }

        }
    }
    /**
     * Shows the shader panel and hides the font and color grids, so only one panel is visible at a
     * time.
     */
    class ShowShaderClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.fontGrid.setVisibility(View.GONE);
            Last_activity.this.shaderLayout.setVisibility(View.VISIBLE);
            Last_activity.this.colorGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the font grid and hides the other two panels.
     */
    class ShowFontsClickListener
            implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.fontGrid.setVisibility(View.VISIBLE);
            Last_activity.this.shaderLayout.setVisibility(View.GONE);
            Last_activity.this.colorGrid.setVisibility(View.GONE);
        }
    }
    /**
     * When the text input loses focus, the soft keyboard is hidden.
     */
    class FocusChangeListener implements
            View.OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                Last_activity.this.inputMethodManager.hideSoftInputFromWindow(v
                        .getWindowToken(), 0);
            }
        }
    }
    /**
     * Switches to the metal textures, setting shaderMode and the adapter together so grid taps
     * index metalIds.
     */
    class MetalTabClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.shaderMode = 1;
            Last_activity.this.shaderAdapter =
                    new ShaderAdapter(Last_activity.this
                            .getApplicationContext(), PhotoHolder.metalIds);
            Last_activity.this.shaderGrid.setAdapter(shaderAdapter);
        }
    }
    /**
     * Turns the styled preview into a new sticker on saveLayout when it holds visible text, then
     * closes the dialog.
     */
    class SaveTextClickListener
            implements View.OnClickListener
    {
        private final Dialog dialog;

        SaveTextClickListener(Dialog dialog)
        {
            this.dialog = dialog;
        }

        public void onClick(View v)
        {
            // Text that is empty or only whitespace adds nothing but still closes the dialog.
            if ((Last_activity.this.previewText.getText() != null) &&
                    (Last_activity.this.previewText.getText().toString().trim().length() > 0))
            {
                // Uses the preview's laid-out size, so it must have a nonzero width and height;
                // Bitmap.createBitmap rejects zero sizes.
                Bitmap textBitmap = Bitmap.createBitmap(Last_activity.this.previewText
                                .getWidth(), Last_activity.this.previewText.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(textBitmap);
                // Drawing the view into the canvas keeps its current font, color or shader in the
                // bitmap.
                Last_activity.this.previewText.draw(canvas);
                BitmapDrawable bmpDrawable = new BitmapDrawable(
                        Last_activity.this.getResources(), textBitmap);
                final StickerView stickerview = new StickerView(Last_activity.this);

                StickerView.imageView.setImageDrawable(bmpDrawable);
                Last_activity.this.saveLayout.addView(stickerview);
                // Shares the same id counter as the image stickers.
                stickerview.setId(nextViewId++);
            }
            // Runs in both cases, so saving with no text just closes the dialog.
            this.dialog.cancel();
        }
    }
    /**
     * Switches back to the candy textures, mode 0, with the matching adapter.
     */
    class CandyTabClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.shaderMode = 0;
            Last_activity.this.shaderAdapter =
                    new ShaderAdapter(Last_activity.this
                            .getApplicationContext(), PhotoHolder.candyIds);
            Last_activity.this.shaderGrid.setAdapter(shaderAdapter);
        }
    }
    /**
     * Shows the color grid and hides the font and shader panels.
     */
    class ColorTabClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.fontGrid.setVisibility(View.GONE);
            Last_activity.this.shaderLayout.setVisibility(View.GONE);
            Last_activity.this.colorGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses whichever dialog showTextDialog built last.
     */
    class CloseDialogClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Last_activity.this.textDialog.dismiss();
        }
    }
}
