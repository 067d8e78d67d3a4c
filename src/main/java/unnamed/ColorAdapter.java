/*
 * Adapts an array of drawable resource ids to an AdapterView, with one padded ImageView per id.
 * getItem returns the id itself and getItemId returns the position. getView reuses a recycled
 * ImageView when one is offered, so cells are not rebuilt while scrolling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows each drawable id as an image cell. ShaderAdapter and StickerAdapter are the same list.
 */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final int[] drawableIds;

    public ColorAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public int getCount() {
        return drawableIds.length;
    }

    public Object getItem(int position) {
        return drawableIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not an ImageView is ignored and a new cell is created.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        cell.setPadding(6, 6, 6, 6);
        cell.setImageResource(drawableIds[position]);
        return cell;
    }
}
