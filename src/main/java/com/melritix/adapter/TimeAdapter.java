/*
 * Binds TimeSelect slots into rows showing each slot's time text, reusing rows through a holder in
 * the tag. Each row is coloured by its color value: exactly "dark" gets a dark grey background
 * with white text, and anything else, including null, gets a light grey background with grey text.
 */
package com.melritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melritix.model.TimeSelect;
import com.melritix.saloon.R;

import java.util.ArrayList;

/**
 * Shows each time slot's start; an available ("dark") slot is drawn dark and an unavailable
 * ("light") one light.
 */
public class TimeAdapter extends ArrayAdapter<TimeSelect> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<TimeSelect> arrayList;
    int Resource;

    public TimeAdapter(Context context, int resource, ArrayList<TimeSelect> arrayList) {
        super(context, resource, arrayList);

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
            finalHolder.txt_time = (TextView) convertView
                    .findViewById(R.id.txt_slot);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        TimeSelect timeSelect = arrayList.get(position);
        finalHolder.txt_time.setText(timeSelect.getTime());
        // Comparing from the literal side keeps a null color from throwing; a null then falls into
        // the light branch. Both branches set background and text colour, so a recycled row never
        // keeps the other state's colours.
        if ("dark".equals(timeSelect.getColor())) {
            finalHolder.txt_time.setBackgroundColor(Color.parseColor("#424242"));
            finalHolder.txt_time.setTextColor(Color.WHITE);
        } else {
            finalHolder.txt_time.setBackgroundColor(Color.parseColor("#E0E0E0"));
            finalHolder.txt_time.setTextColor(Color.parseColor("#757575"));
        }

        return convertView;

    }

    static class ViewHolder {
        private TextView txt_time;

    }
}
