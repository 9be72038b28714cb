/*
 * Edits the customer's name and mobile number through the saloon client and returns to a screen
 * picked by the "flag" intent extra. onCreate loads the profile into the fields; save checks both
 * fields, writes them into the existing or a new Person and ContactDetails, calls updateProfile,
 * then navigates. A flag of "0" leads to SelectLocationActivity and "1" to SaloonsListActivity;
 * any other value leaves the user here.
 */
package com.melritix.saloon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.profile.core.ContactDetails;
import com.solrovex.profile.core.Person;

import util.AppConfig;

public class UserProfileActivity extends Activity {
    ImageView back,user;
    EditText mobile,name;
    String checkFlag = null;
    Person person;
    private MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        back=(ImageView)findViewById(R.id.imageView8);
        user=(ImageView)findViewById(R.id.imageView9);
        mobile=(EditText)findViewById(R.id.edt_mobile);
        name=(EditText)findViewById(R.id.edt_name);

        checkFlag  = getIntent().getStringExtra("flag");

        // With no profile the fields stay empty, and save creates one.
        person = saloonClient.getProfile();

        if (person != null) {
            // A profile without a first name shows the placeholder "your name", which save stores
            // if it is left unchanged.
            name.setText( person.getFname() == null?"your name":person.getFname());
            ContactDetails contactDetails = person.getContact();
            if (contactDetails != null)
                mobile.setText(  person.getContact().getMobile1() == null?"":  person.getContact().getMobile1());
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flag mapping as save; other values make the back icon do nothing.
                if(checkFlag.equals("0")) {
                    Intent intent = new Intent(UserProfileActivity.this, SelectLocationActivity.class);
                    finish();
                    startActivity(intent);
                }else if(checkFlag.equals("1")){
                    Intent intent = new Intent(UserProfileActivity.this, SaloonsListActivity.class);
                    finish();
                    startActivity(intent);
                }


            }
        });
    }

    public void save(View view) {


        String uname = name.getText().toString().trim();
        String mobi = mobile.getText().toString().trim();


        // Name is checked before mobile, so only the first empty field gets the error and focus.
        if (uname.isEmpty()) {
            name.setError("Empty");
            name.requestFocus();
        } else if (mobi.isEmpty()) {
            mobile.setError("Empty");
            mobile.requestFocus();
        } else {


            if (person == null)
                person = new Person();
            person.setFname(uname);

            // Reuses the existing contact so only mobile1 changes on it.
            if (person.getContact() != null) {
                ContactDetails contactDetails = person.getContact();
                contactDetails.setMobile1(mobi);
                person.setContact(contactDetails);
            }else {
                ContactDetails contactDetails =  new ContactDetails();
                contactDetails.setMobile1(mobi);
                person.setContact(contactDetails);
            }
            // Sent before navigating; the flag then picks the next screen.
            saloonClient.updateProfile(person);

            if (checkFlag.equals("0")) {
                Intent intent = new Intent(this, SelectLocationActivity.class);
                finish();
                startActivity(intent);
            } else if (checkFlag.equals("1")) {
                Intent intent = new Intent(this, SaloonsListActivity.class);
                finish();
                startActivity(intent);
            }


        }
    }

    @Override
    public void onBackPressed() {
        // System back always goes to location selection, whatever the flag.
        Intent intent = new Intent(UserProfileActivity.this, SelectLocationActivity.class);
        finish();
        startActivity(intent);
    }
}
