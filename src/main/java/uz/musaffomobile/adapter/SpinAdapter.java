/*
 * Spinner adapter that shows the name of each SelectModel in the array it holds. The count, item
 * lookup and both views read the adapter's own values field, so setList changes what the spinner
 * shows. Each item's id is simply its position.
 */
package uz.musaffomobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import uz.musaffomobile.model.SelectModel;

public class SpinAdapter extends ArrayAdapter<SelectModel> {

    private Context context;
    private SelectModel[] values;

    public SpinAdapter(Context context, int textViewResourceId, SelectModel[] values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public SelectModel getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new black TextView is built on every call; convertView is not used.
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText( values[position].getName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        // Drop-down rows get extra top padding, in pixels, which the closed view lacks.
        label.setPadding(8, 16, 8, 8);
        label.setTextColor(Color.BLACK);
        label.setText(values[position].getName());
        return label;
    }

    /**
     * Replaces the array read by the overrides above and asks the spinner to refresh.
     */
    public void setList(SelectModel[] values) {
        this.values = values;
        notifyDataSetChanged();
    }
}
