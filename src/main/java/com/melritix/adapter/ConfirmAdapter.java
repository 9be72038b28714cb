/*
 * Feeds a list view with Confirm rows, each showing its item's name and price text. The given
 * layout is inflated once per new row and then reused through a holder of the two text views kept
 * in the row's tag.
 */
package com.melritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melritix.model.Confirm;
import com.melritix.saloon.R;

import java.util.ArrayList;

/**
 * Shows each row's service name and price.
 */
public class ConfirmAdapter extends ArrayAdapter<Confirm> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Confirm> arrayList;
    int Resource;

    public ConfirmAdapter(Context context, int resource, ArrayList<Confirm> arrayList) {
        super(context, resource, arrayList);

        this.context = context;
        this.Resource = resource;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder finalHolder;

        // A recycled row already carries its holder in its tag, so the lookups run only for new
        // rows. Every row is still refilled below, because a recycled view shows its last item
        // until then.
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied here.
            convertView = layoutInflater.inflate(Resource, null);
            finalHolder = new ViewHolder();
            finalHolder.txt_name = (TextView) convertView
                    .findViewById(R.id.txt_confirm_name);
            finalHolder.txt_price = (TextView) convertView
                    .findViewById(R.id.txt_confirm_price);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        finalHolder.txt_name.setText(arrayList.get(position).getName());
        // getPrice returns a String, so setText shows it as given and does not treat it as a
        // resource id.
        finalHolder.txt_price.setText(arrayList.get(position).getPrice());

        return convertView;

    }

    static class ViewHolder {
        private TextView txt_name;
        private TextView txt_price;

    }
}
