/*
 * Robolectric tests of SplashActivity's storage-permission flow. The helpers grant the permissions
 * in the shadow application, launch the activity, and read the next started intent. They also
 * answer a pending permission request by delivering a result for both permissions.
 */
package net.drarania.drarania

import android.Manifest.permission.*
import android.app.Activity
import android.content.pm.PackageManager.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val perms = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)

    private fun grant() = shadowOf(getApplication()).grantPermissions(*perms)

    private fun launch() = buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Reading nextStartedActivity removes it from the shadow's queue, so later calls see only
     * activities started afterwards.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Fails unless the next started intent is the permission-request intent. The same intent is
     * returned with one result per requested permission.
     */
    private fun Activity.answer(result: Int) {
        val request = shadowOf(this).nextStartedActivity
        assertEquals(ACTION_REQUEST_PERMISSIONS, request.action)
        shadowOf(this).receiveResult(request, 0, request.putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result, result)))
    }

    @Test
    fun launchWithPermissionsStartsNativeActivity() {
        grant()
        assertEquals(MtNativeActivity::class.java.name, launch().started())
    }

    @Test
    fun launchWithoutPermissionsRequestsThem() = with(launch()) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(111, request.requestCode)
        assertArrayEquals(perms, request.requestedPermissions)
        answer(PERMISSION_DENIED)
        assertNull(started())
    }

    @Test
    fun grantedResultStartsNativeActivity() = with(launch()) {
        // Grants in the shadow as well as in the delivered result.
        grant()
        answer(PERMISSION_GRANTED)
        assertEquals(MtNativeActivity::class.java.name, started())
    }

    @Test
    fun tapRequestsAgain() = with(launch()) {
        answer(PERMISSION_DENIED)
        // After a denial, tapping the splash image must send a new request; the second answer
        // asserts it.
        findViewById<android.view.View>(R.id.splash_img).performClick()
        answer(PERMISSION_DENIED)
    }
}
