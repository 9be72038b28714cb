package com.melritix.saloon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.registration.core.UserType;
import com.solrovex.restconnection.RestConnection;
import com.solrovex.services.core.ServiceOffering;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.StandIn;
import util.AppConfig;

/**
 * Runs the app's screens under Robolectric against the server stand-in, with AppConfig as the
 * earlier screens leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startStandIn() {
        // Before AppConfig is first built, so that its client posts to this stand-in.
        StandIn.server();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, String flag) {
        return start(screen, new Intent().putExtra("flag", flag));
    }

    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String opened(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Starts the launcher, which loads AppConfig's defaults, and forgets what it opened. */
    static void loadDefaults() {
        next(start(SelectLocationActivity.class, new Intent()));
    }

    static MySaloonCustomer client() {
        return AppConfig.getInstance().getSaloonClient();
    }

    /** Puts in AppConfig a client of the stand-in that gets no answer to the calls whose URL holds path. */
    static MySaloonCustomer withoutAnswerTo(final String path) {
        MySaloonCustomer original = client();
        MySaloonCustomer client = new MySaloonCustomer(new AppAPI(StandIn.url())) {
            @Override
            public Object doPost(String url, Object input) {
                return url.contains(path) ? null : RestConnection.post(url, input);
            }

            @Override
            public Object doGet(String url) {
                return null;
            }
        };
        client.setUser(original.getUser());
        AppConfig.getInstance().setSaloonClient(client);
        return original;
    }

    static String newEmail() {
        return "customer" + System.nanoTime() + "@mail.test";
    }

    /** Registers and signs in a new customer as CreateAccountActivity and OTPActivity do. */
    static EmailRegistration signIn() {
        loadDefaults();
        String email = newEmail();
        EmailRegistration registration = new EmailRegistration();
        registration.setEmailId(email);
        registration.setRegdType(1);
        UserType userType = new UserType();
        userType.setRoleId(UserType.ROLE_CUSTOMER);
        registration.setUserType(userType);
        client().register("token", registration);
        EmailRegistration login = new EmailRegistration();
        login.setEmailId(email);
        login.setPassword(StandIn.server().mailedCode(email));
        EmailRegistration user = client().login(login, "token");
        AppConfig.getInstance().setEmailID(email);
        AppConfig.getInstance().setSignedUser(user);
        client().setUser(user);
        return user;
    }

    /** Finds the saloons near home, selects the one named and puts its first offering in the cart. */
    static Saloon pickService(String saloonName) {
        AppConfig.getInstance().setSelectedServices(null);
        client().findSaloons(100L, 0.314478, 32.588039, null, null, null, true, 0, 100, null, null, null, null);
        for (Saloon saloon : client().getFoundSaloonList()) {
            if (saloon.getName().equals(saloonName)) {
                client().setSelectedSaloon(saloon);
                ServiceOffering offering = saloon.getServices().get(0);
                client().getServiceCart().addService(offering);
                return saloon;
            }
        }
        throw new AssertionError("no saloon " + saloonName);
    }

    /** Tomorrow as the date screen writes it, so that no slot of the day has passed. */
    static String tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }
}
