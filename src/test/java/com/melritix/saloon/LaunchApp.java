package com.melritix.saloon;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app in Robolectric against a running server stand-in (by default on localhost:8083;
 * -Dmysaloon.server=URL points it elsewhere): launches the launcher activity and prints what it
 * shows and opens. Not a test of the suite; run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        if (System.getProperty("mysaloon.server") == null) {
            System.setProperty("mysaloon.server", "http://localhost:8083/mysaloon");
        }
    }

    @Test
    public void launch() {
        SelectLocationActivity launcher = Robolectric.buildActivity(SelectLocationActivity.class, new Intent()).setup().get();
        System.out.println("Launched " + launcher.getLocalClassName() + " against " + System.getProperty("mysaloon.server"));
        TextView location = (TextView) launcher.findViewById(R.id.txt_location);
        if (location != null && !launcher.isFinishing()) {
            System.out.println("Home shows the location " + location.getText());
        }
        Intent opened = Shadows.shadowOf(launcher).getNextStartedActivity();
        System.out.println("It opened " + (opened == null ? "nothing" : opened.getComponent().getClassName()));
    }
}
