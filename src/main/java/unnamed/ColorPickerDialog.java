/*
 * Builds an AlertDialog with a colour swatch above three or four SeekBars, each 0 to 255, seeded
 * from initialColor. Every slider change repaints the swatch from getColor, which reassembles the
 * channels, so the swatch always matches the colour OK reports. OK passes that colour to the
 * listener. Cancel, and any other cancel of the dialog, reach onCancel through the cancel
 * listener. Nothing appears until show is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Lets the user mix a colour with red, green and blue sliders (and alpha, when supported) over a
 * swatch of it, and reports the colour on OK or the cancel.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
    public interface Listener {
        void onCancel(ColorPickerDialog dialog);

        void onColorSelected(ColorPickerDialog dialog, int color);
    }

    private final SeekBar[] channels;
    private final View swatch;
    private final AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, boolean supportsAlpha, final Listener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // Alpha, red, green, blue, each shifted into place by 24, 16, 8 and 0 bits.
        channels = new SeekBar[supportsAlpha ? 4 : 3];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            // >>> binds tighter than &, so the wanted byte is shifted to the bottom and then
            // masked. For example, with four channels and 0x80FF4020, i=1 shifts by 16 and gives
            // 0xFF, and i=3 gives 0x20.
            channels[i].setProgress(initialColor >>> (8 * (channels.length - 1 - i)) & 0xff);
            channels[i].setOnSeekBarChangeListener(this);
            layout.addView(channels[i]);
        }
        swatch.setBackgroundColor(getColor());
        // The negative button calls cancel rather than dismiss, so it also goes through the cancel
        // listener to onCancel.
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onColorSelected(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel(this)).create();
    }

    public void show() {
        dialog.show();
    }

    private int getColor() {
        // Without an alpha slider the colour is forced fully opaque. With one, alpha comes only
        // from slider 0; for example, sliders 255, 10, 20, 30 give 0xFF0A141E.
        int color = channels.length == 4 ? 0 : 0xff000000;
        for (int i = 0; i < channels.length; i++) {
            color |= channels[i].getProgress() << (8 * (channels.length - 1 - i));
        }
        return color;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
