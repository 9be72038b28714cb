/*
 * Drives the account screens under Robolectric through AppTest's helpers: the launcher before and
 * after sign-in, e-mail registration, code entry and the profile form. Each test checks what the
 * screen shows (field errors, toasts, the next started activity) and what lands in AppConfig or
 * its client. Where a server answer must be missing, withoutAnswerTo swaps AppConfig's client and
 * a finally block puts the original back, because AppConfig outlives each test and later tests
 * read the same client.
 */
package com.melritix.saloon;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.profile.core.Person;
import com.solrovex.registration.core.EmailRegistration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import util.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AccountScreensTest extends AppTest {

    @Test
    public void launcherOpensCreateAccountWithoutUserAndIsHomeWithOne() {
        // With no signed-in user the launcher forwards to account creation; after signIn the same
        // launcher stays put, so next returns null.
        SelectLocationActivity launcher = start(SelectLocationActivity.class, new Intent());
        assertEquals(".CreateAccountActivity", opened(launcher));

        EmailRegistration user = signIn();
        SelectLocationActivity home = start(SelectLocationActivity.class, new Intent());
        assertNull(next(home));
        // The label reads the address AppConfig holds, which BookingScreensTest also puts back as
        // Kampala after changing it.
        assertEquals("Kampala", ((TextView) home.findViewById(R.id.txt_location)).getText().toString());
        assertEquals(user.getId(), client().getUser().getId());
    }

    @Test
    public void createAccountRegistersTheEmailAndOpensTheCodeScreen() {
        loadDefaults();
        CreateAccountActivity screen = start(CreateAccountActivity.class, new Intent());
        EditText email = (EditText) screen.findViewById(R.id.txt_email);

        // A click with an empty e-mail sets the field error and starts nothing.
        screen.findViewById(R.id.btn_signup).performClick();
        assertEquals("Empty", email.getError().toString());
        assertNull(next(screen));

        // The swapped client returns null for the registration call, so the screen toasts and
        // stays; the finally restores the real client even when an assert fails.
        MySaloonCustomer original = withoutAnswerTo("/service/userRegisterEx");
        try {
            CreateAccountActivity offline = start(CreateAccountActivity.class, new Intent());
            ((EditText) offline.findViewById(R.id.txt_email)).setText(newEmail());
            offline.findViewById(R.id.btn_signup).performClick();
            assertEquals("pls try again!!", ShadowToast.getTextOfLatestToast());
            assertNull(next(offline));
        } finally {
            AppConfig.getInstance().setSaloonClient(original);
        }

        // Back on the first screen with the real client, a fresh address from newEmail registers,
        // since each nanoTime-based address is new to the server.
        String address = newEmail();
        email.setText(address);
        screen.findViewById(R.id.btn_signup).performClick();
        Intent otp = next(screen);
        assertEquals(".OTPActivity", otp.getComponent().getShortClassName());
        assertEquals("Create", otp.getStringExtra("flag"));
        // StandIn.server() keeps the code mailed to each address; the next test types it in.
        assertNotNull(StandIn.server().mailedCode(address));
    }

    @Test
    public void mailedCodeSignsInAndWrongOrEmptyCodeDoesNot() {
        loadDefaults();
        CreateAccountActivity create = start(CreateAccountActivity.class, new Intent());
        String address = newEmail();
        ((EditText) create.findViewById(R.id.txt_email)).setText(address);
        create.findViewById(R.id.btn_signup).performClick();

        // Starting the code screen with the intent the create screen fired carries its flag extra
        // along.
        OTPActivity screen = start(OTPActivity.class, next(create));
        EditText code = (EditText) screen.findViewById(R.id.edt_otp);
        // Verify with an empty field only sets the Empty error.
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals("Empty", code.getError().toString());

        String mailed = StandIn.server().mailedCode(address);
        // Picks a code sure to differ from the mailed one: if that is 000000 type 111111,
        // otherwise 000000.
        code.setText(mailed.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_verify).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
        // A wrong code shows some toast, opens nothing and leaves no signed user in AppConfig.
        assertNull(AppConfig.getInstance().getSignedUser());

        // The mailed code signs in: the launcher opens and both AppConfig and the client hold the
        // same e-mail.
        code.setText(mailed);
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals(".SelectLocationActivity", opened(screen));
        assertEquals(address, AppConfig.getInstance().getSignedUser().getEmailId());
        assertEquals(address, client().getUser().getEmailId());
    }

    @Test
    public void profileLoadsAndSavesNameAndMobile() {
        signIn();
        // The form opened again below with flag 1 shows the saved name.
        UserProfileActivity screen = start(UserProfileActivity.class, "0");
        EditText name = (EditText) screen.findViewById(R.id.edt_name);
        EditText mobile = (EditText) screen.findViewById(R.id.edt_mobile);

        name.setText("Ann");
        // A mobile holding only a space counts as empty, so the save stops with the Empty error.
        mobile.setText(" ");
        screen.save(null);
        assertEquals("Empty", mobile.getError().toString());
        assertNull(next(screen));

        mobile.setText("0700123456");
        // A valid save goes to the launcher, and the client's profile holds the new name and
        // mobile.
        screen.save(null);
        assertEquals(".SelectLocationActivity", opened(screen));
        Person saved = client().getProfile();
        assertEquals("Ann", saved.getFname());
        assertEquals("0700123456", saved.getContact().getMobile1());

        UserProfileActivity again = start(UserProfileActivity.class, "1");
        assertEquals("Ann", ((EditText) again.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) again.findViewById(R.id.edt_name)).setText("");
        // An emptied name is rejected the same way on the reopened form.
        again.save(null);
        assertEquals("Empty", ((EditText) again.findViewById(R.id.edt_name)).getError().toString());

        // With no stored profile, save creates one.
        MySaloonCustomer original = withoutAnswerTo("/profile/getperson");
        try {
            UserProfileActivity fresh = start(UserProfileActivity.class, "0");
            ((EditText) fresh.findViewById(R.id.edt_name)).setText("Ben");
            ((EditText) fresh.findViewById(R.id.edt_mobile)).setText("0700999888");
            fresh.save(null);
            assertEquals(".SelectLocationActivity", opened(fresh));
        } finally {
            AppConfig.getInstance().setSaloonClient(original);
        }
        // The profile created without a fetched one is read back through the restored client.
        assertEquals("Ben", client().getProfile().getFname());
    }
}
