/*
 * Shows each Services item's service name in a list row. getView inflates the row layout only when
 * no recycled view is given, keeps the found TextView in a ViewHolder set as the view's tag, and
 * takes it back from the tag on reuse, so each bind only sets the text.
 */
package com.melritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melritix.model.Services;
import com.melritix.saloon.R;

import java.util.ArrayList;

/**
 *Main adapter class for setting up the service names of a list
 */
public class MainAdapter extends ArrayAdapter<Services> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Services> arrayList;
    int Resource;

    public MainAdapter(Context context, int resource, ArrayList<Services> arrayList) {
        super(context, resource,arrayList);

        this.context = context;
        this.Resource = resource;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder finalHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(Resource, null);
            finalHolder = new ViewHolder();
            finalHolder.txt_hair = (TextView) convertView
                    .findViewById(R.id.txt_hair);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so a reused row always shows the name of the item
        // now at this position.
        finalHolder.txt_hair.setText(arrayList.get(position).getServiceName());

        return convertView;

    }

    public class ViewHolder {
        public TextView txt_hair;

    }
}
