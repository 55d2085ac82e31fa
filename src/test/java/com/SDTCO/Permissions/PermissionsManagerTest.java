package com.SDTCO.Permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsManagerTest {

    @Test
    public void permissionsAreCheckedAndRequested() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionsManager.checkPermission(app, Manifest.permission.GET_ACCOUNTS));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        assertTrue(PermissionsManager.checkPermission(app, Manifest.permission.GET_ACCOUNTS));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsManager.setRequestPermission(activity, Manifest.permission.READ_PHONE_STATE, 1000);
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void installedAppsAreFound() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PermissionsManager.checkInstalledApp(app, app.getPackageName()));
        assertFalse(PermissionsManager.checkInstalledApp(app, "com.example.market"));
    }
}
