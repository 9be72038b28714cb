/*
 * Fills a grid of buttons from HomeGrid items and lets the user pick items by tapping them, with a
 * tick image marking each pick. getView binds the name, background colour and tick from the item,
 * and the button's listener flips the tick and adds or removes the item's role in roleList. After
 * each bind, roleList is handed to AppConfig as both the role list and the selected services, so
 * selection lives in roleList and not in the recycled rows.
 */
package com.melritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.melritix.model.HomeGrid;
import com.melritix.saloon.R;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

/**
 * Class to get the Grid view which acts as adapter class for home gridview.
 */

public class  HomeAdapter extends ArrayAdapter<HomeGrid> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<HomeGrid> arrayList;
    int Resource;
    /**
     * Roles picked so far, owned by this adapter; it is the only record of which items are ticked,
     * since rows are reused.
     */
    List<Long> roleList = new ArrayList<>();

    /*Constructor*/
    public HomeAdapter(Context context, int resource, ArrayList<HomeGrid> arrayList) {
        super(context, resource, arrayList);

        this.context = context;
        this.Resource = resource;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    /* Binds the grid item and toggles its selection on click */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(Resource, null);
            finalHolder = new ViewHolder();
            finalHolder.txt_name = (Button) convertView
                    .findViewById(R.id.btn_hair);
           finalHolder.imageView = (ImageView) convertView.findViewById(R.id.img_hair);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        finalHolder.txt_name.setText(arrayList.get(position).getName());
        // Color.parseColor throws IllegalArgumentException when getColorBg is not a colour string
        // it can parse, such as "#RRGGBB", so every item needs a valid value.
        finalHolder.txt_name.setBackgroundColor(Color.parseColor(arrayList.get(position).getColorBg()));
        // The tick shows whether this item's role is chosen, so a recycled row drops the tick of
        // the item it showed before.
        finalHolder.imageView.setVisibility(roleList.contains(arrayList.get(position).getRole()) ? View.VISIBLE : View.INVISIBLE);
         finalHolder.txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The toggle reads the tick's visibility, which the bind has just set from
                // roleList, so a tap on a ticked item removes its role and a tap on an unticked
                // one adds it.
                if (finalHolder.imageView.getVisibility() == View.INVISIBLE)
                {
                    finalHolder.imageView.setVisibility(View.VISIBLE);

                    roleList.add(arrayList.get(position).getRole());
                }
                else
                {

                    finalHolder.imageView.setVisibility(View.INVISIBLE);
                    roleList.remove(arrayList.get(position).getRole());
                }
            }
        });

        // Called on every bind, not in the click listener, so the list is handed over again each
        // time a row is drawn.
        AppConfig.getInstance().setRoleList(roleList);

        AppConfig.getInstance().setSelectedServices(roleList);

        return convertView;

    }


    static class ViewHolder {
        private Button txt_name;

        private ImageView imageView;

    }

}
