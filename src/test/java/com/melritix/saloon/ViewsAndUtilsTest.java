/*
 * Robolectric checks of app views and of the BasicUtils helpers. The component and adapter tests
 * build views on the application context; the BasicUtils test runs on a set-up activity's context,
 * because the dialog and locale helpers need an activity. Within the BasicUtils test, the
 * preference steps read back keys written earlier in the same method, so their order matters.
 */
package com.melritix.saloon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melritix.adapter.MainAdapter;
import com.melritix.model.SchedulesComponent;
import com.melritix.model.Services;
import com.solrovex.registration.core.EmailRegistration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Locale;

import util.BasicUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ViewsAndUtilsTest extends AppTest {

    @Test
    public void schedulesComponentInflatesTheSlotContent() {
        // The component is built from code with a null attribute set, so the assertions check only
        // that its own layout was inflated into it.
        SchedulesComponent component = new SchedulesComponent(RuntimeEnvironment.getApplication(), null);
        assertEquals(R.id.slot_summery_lay, component.slotSummeryLay.getId());
        assertTrue(component.findViewById(R.id.grid_time) instanceof GridView);
    }

    @Test
    public void mainAdapterListsServiceNames() {
        ArrayList<Services> services = new ArrayList<>();
        for (String name : new String[]{"Hair", "Nails"}) {
            Services service = new Services();
            service.setServiceName(name);
            services.add(service);
        }
        MainAdapter adapter = new MainAdapter(RuntimeEnvironment.getApplication(), R.layout.temp_main, services);
        // Asking for position 1 with no recycled view and no parent makes the adapter inflate a
        // fresh row for the second service, which is "Nails".
        View row = adapter.getView(1, null, null);
        assertEquals("Nails", ((TextView) row.findViewById(R.id.txt_hair)).getText().toString());
    }

    @Test
    public void basicUtilsWorkOnARealContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();

        EmailRegistration user = new EmailRegistration();
        user.setId(7L);
        user.setEmailId("a@b.test");
        // This is a round trip: a registration stored under a key is read back by the same key,
        // while a key never written yields the default passed in, here null.
        BasicUtils.setPreferenceEmailRegistration(context, "user", user);
        assertEquals("a@b.test", BasicUtils.getPreferenceEmailRegistration(context, "user", null).getEmailId());
        assertNull(BasicUtils.getPreferenceEmailRegistration(context, "nobody", null));

        BasicUtils.setPreferenceInString(context, "s", "v");
        BasicUtils.setPreferenceInInt(context, "i", 3);
        BasicUtils.setPreferenceInLong(context, "l", 4L);
        BasicUtils.setPreferenceInFloat(context, "f", 1.5f);
        BasicUtils.setPreferenceInBoolean(context, "b", true);
        assertEquals("v", BasicUtils.getPreferenceInString(context, "s", null));
        assertEquals(3, BasicUtils.getPreferenceInInt(context, "i", 0));
        assertEquals(Long.valueOf(4L), BasicUtils.getPreferenceInLong(context, "l", 0L));
        assertEquals(1.5f, BasicUtils.getPreferenceInFloat(context, "f", 0f), 0f);
        assertTrue(BasicUtils.getPreferenceInBoolean(context, "b", false));
        // After removal the getter must fall back to the supplied default "gone", which shows the
        // key is absent and not just empty.
        BasicUtils.removeSharedPef(context, "s");
        assertEquals("gone", BasicUtils.getPreferenceInString(context, "s", "gone"));

        // This holds without any setup only because of the network state Robolectric reports by
        // default.
        assertTrue(BasicUtils.isNetworkAvailable(context));

        BasicUtils.displayAlertDialog(activity, "Title", "Message");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());

        // The default locale is saved and put back in finally, even if the assertion fails, in
        // case language() changes it.
        Locale before = Locale.getDefault();
        try {
            BasicUtils.language("fr", activity);
            assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }

        // A delta of 0 requires the exact float results: 2.345f to two places must give 2.35, and
        // 2.34f to one place must give 2.3.
        assertEquals(2.35f, BasicUtils.round(2.345f, 2), 0f);
        assertEquals(2.3f, BasicUtils.round(2.34f, 1), 0f);
    }
}
