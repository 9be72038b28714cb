/*
 * A RelativeLayout that inflates the date-and-time selection layout into itself and keeps
 * references to the slot summary layout and the time grid.
 */
package com.melritix.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.melritix.saloon.R;

public class SchedulesComponent  extends RelativeLayout {

    private GridView time;
    private GridView availSeat;
    public RelativeLayout slotSummeryLay;

    public SchedulesComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children directly, so
        // findViewById on this view finds the time grid.
        View view = mInflater.inflate(R.layout.content_select_date_time, this);
        slotSummeryLay = (RelativeLayout) view.findViewById(R.id.slot_summery_lay);
        time = (GridView) findViewById(R.id.grid_time);
    }

    public void setTime(String time){

    }
}
