package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.server.impl.MySaloonClient;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.response.Response;

import util.AppConfig;

/**
 * Takes the code mailed to the new account, logs in with the email and that code, keeps the
 * signed user and opens the home screen.
 */
public class OTPActivity extends AppCompatActivity {

    EditText otp;
    TextView txtEmail;
    MySaloonClient saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        txtEmail = (TextView) findViewById(R.id.txt_otp_email);
        otp = (EditText) findViewById(R.id.edt_otp);

        txtEmail.setText(AppConfig.getInstance().getEmailID());
    }

    public void verify(View view) {

        String code = otp.getText().toString().trim();

        if (code.isEmpty()) {
            otp.setError("Empty");
            otp.requestFocus();
        } else {

            EmailRegistration login = new EmailRegistration();
            login.setEmailId(AppConfig.getInstance().getEmailID());
            login.setPassword(code);

            // login returns the user held before when it fails, and the response stays the earlier
            // one when no answer comes, so the response is cleared first and checked after.
            saloonClient.setResponse(null);
            EmailRegistration user = saloonClient.login(login, "gsadxgjsjad");
            Response response = saloonClient.getResponse();

            if (response != null && (Response.SUCCESS_CODE.equals(response.getResponseCode())
                    || Response.SUCCESS_CODE_NEW_USER.equals(response.getResponseCode()))) {

                AppConfig.getInstance().setSignedUser(user);
                saloonClient.setUser(user);

                Intent intent = new Intent(this, SelectLocationActivity.class);
                finish();
                startActivity(intent);
            } else if (response != null) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "pls try again!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
