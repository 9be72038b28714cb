/*
 * Lists Services items with a name and an add/tick icon and keeps a cart count in step with the
 * picks. Each tap flips the item's selected flag, stores the matching icon bitmap on the item,
 * shows it, and calls ISaloonCartCount to decrement or increment. getView draws the icon from the
 * item's stored bitmap, so selection and icon live on the items, not on the recycled rows.
 */
package com.melritix.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.model.ISaloonCartCount;
import com.melritix.model.Services;
import com.melritix.saloon.R;

import java.util.ArrayList;

public class ServiceAdapter extends ArrayAdapter<Services> {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Services> arrayList;
    int Resource;
    /**
     * Receives one increment or decrement per tap; the adapter keeps no count of its own.
     */
    private final ISaloonCartCount cartInterface ;

    public ServiceAdapter(Context context, int resource, ArrayList<Services> arrayList,ISaloonCartCount cartInterface) {
        super(context, resource,arrayList);

        this.context = context;
        this.cartInterface = cartInterface;
        this.Resource = resource;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(Resource, null);
            finalHolder = new ViewHolder();
            finalHolder.txt_name = (TextView) convertView
                    .findViewById(R.id.txt_servicename);
             finalHolder.imageView = (ImageView) convertView
                     .findViewById(R.id.img_addcart);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        // Rebound on every call so a recycled row toggles its current item
        finalHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: an unselected item tapped twice becomes selected with one increment,
                // then unselected with one decrement, leaving the count where it started.
                if(arrayList.get(position).isSelected()){
                    arrayList.get(position).setSelected(false);
                    // BitmapFactory decodes a new bitmap from the drawable on every tap; the item
                    // keeps it for the next bind, while the following line updates the visible row
                    // at once.
                    arrayList.get(position).setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.add));
                    finalHolder.imageView.setImageResource(R.drawable.add);
                    cartInterface.decrement();

                }

                else {
                    arrayList.get(position).setSelected(true);
                    arrayList.get(position).setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.tick));
                    finalHolder.imageView.setImageResource(R.drawable.tick);
                    cartInterface.increment();
                }

            }
        });

        finalHolder.txt_name.setText(arrayList.get(position).getServiceName());
        // Runs on every bind, so it replaces any add or tick icon left on a recycled row. Clicks
        // store the icon they show, so it follows the selected state.
        finalHolder.imageView.setImageBitmap(arrayList.get(position).getImage());


        return convertView;

    }

    static class ViewHolder {
        private TextView txt_name;
        private ImageView imageView;

    }
}
