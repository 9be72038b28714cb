/*
 * Lists the selected saloon's staff as radio buttons, with an extra "Anyone" entry first, and
 * sends the chosen staff's id on to the date and time screen. onCreate builds the buttons from the
 * saloon client's selected saloon; proceed reads the checked button, stores its staff id in
 * AppConfig and opens SelectDateTimeActivity.
 */
package com.melritix.saloon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.Toolbar;

import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.profile.core.Staff;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

public class StaffActivity extends Activity {
    ImageView imageView;
    RadioGroup radioGroup;
    ListView listView;
    Toolbar toolbar;
    ArrayList<String>arrayList;
    ArrayAdapter arrayAdapter;


    List<Staff> staffList = null;
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        imageView=(ImageView)findViewById(R.id.imageView2);
        radioGroup=(RadioGroup)findViewById(R.id.group);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(StaffActivity.this,SaloonDetailsActivity.class);
                startActivity(intent);

            }


        });

        staffList = new ArrayList<>();

        Saloon mySelectedSaloon = saloonClient.getSelectedSaloon();
        List<Staff> staffs = mySelectedSaloon.getStaff();

        // The "Anyone" entry uses id 0, which SelectDateTimeActivity passes to getSchedules as the
        // staff id.
        Staff stf = new Staff();
        stf.setFname("Anyone");
        stf.setId(0l);

        staffList.add(stf);

        // A saloon whose staff list is null still offers the "Anyone" choice.
        if (staffs != null)
            staffList.addAll(staffs);


        radioGroup.setOrientation(RadioGroup.VERTICAL);  //setup the orientation


            if (staffList != null)
                for(Staff  staff : staffList) {
                    RadioButton rb = new RadioButton(this);  // create a new RadioButton
                    // Button id is the staff id cut to int and the tag holds the Staff itself;
                    // proceed finds the button by the checked id and reads the tag back.
                    rb.setId(staff.getId().intValue());
                    rb.setTag(staff);
                    rb.setTextSize(18);
                    rb.setBackgroundDrawable(null);
                    rb.setText(staff.getFname());
                    radioGroup.addView(rb);        // add the RadioButton to the RadioGroup

                }



    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

    public void proceed(View view) {
        // -1 is RadioGroup's value when no button is checked.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
           Toast.makeText(StaffActivity.this, "Select Staff", Toast.LENGTH_SHORT).show();
       } else {
                    Staff staff = (Staff) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag();
                    AppConfig.getInstance().setSelectedStaffId(staff.getId());
                    Intent intent = new Intent(StaffActivity.this, SelectDateTimeActivity.class);
                    startActivity(intent);
                }
            }

    @Override
    public void onBackPressed() {
        // Back opens the saloon details screen without finishing this activity.
        Intent intent = new Intent(this, SaloonDetailsActivity.class);
        startActivity(intent);
    }


}
