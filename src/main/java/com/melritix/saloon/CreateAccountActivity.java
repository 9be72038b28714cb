/*
 * Registers a new customer account by email and, when registration succeeds, moves on to OTP
 * entry. signUp takes the part of the address before the first @ as the first name and stores the
 * address in AppConfig. It then sends an email registration with the customer role through the
 * shared saloon client. Empty input sets an error on the field, moves focus to it and stops there.
 */
package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.server.impl.MySaloonClient;
import com.solrovex.profile.core.Person;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.registration.core.UserType;
import com.solrovex.response.Response;

import util.AppConfig;

public class CreateAccountActivity extends AppCompatActivity {

    EditText emailID;
    EditText password;
    MySaloonClient saloonClient = AppConfig.getInstance().getSaloonClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        TextView txt_type = (TextView) findViewById(R.id.txt_create_account);

        txt_type.setText("CREATE NEW ACCOUNT");

        emailID = (EditText) findViewById(R.id.txt_email);

    }

    public void signUp( View view ){

        // Trimming first means input made only of spaces counts as empty.
        String email = emailID.getText().toString().trim();

        if (email.isEmpty()){
            emailID.setError("Empty");
            emailID.requestFocus();
        }
        else {

            String [] name = email.split("@" , 2);

            Person person = new Person();
            person.setFname( name[0]);

            AppConfig.getInstance().setEmailID(email);

            UserType userType = new UserType();
            userType.setRoleId(UserType.ROLE_CUSTOMER);

            EmailRegistration emailRegistration = new EmailRegistration();
            emailRegistration.setEmailId(email);
            emailRegistration.setRegdType(1);
            emailRegistration.setUserType(userType);
            emailRegistration.setProfile( person);

            // The result is read through getResponse() after register returns. OTPActivity opens
            // only when registration succeeds; the response is cleared first, as OTPActivity does,
            // so that no earlier answer is read when none comes.
            saloonClient.setResponse(null);
            boolean isSuccess = saloonClient.register("gsadxgjsjad", emailRegistration);
            Response response = saloonClient.getResponse();

            if (!isSuccess) {
                // When register fails and no response came back, the generic retry text is shown
                // in place of a server message.
                Toast.makeText(this, response != null ? response.getMessage() : "pls try again!!", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, OTPActivity.class);
            // The "flag" extra is set to "Create" for OTPActivity to read.
            intent.putExtra( "flag","Create");
            startActivity(intent);
        }
    }
}
