/*
 * Shows a splash screen and opens MtNativeActivity once both external storage permissions are
 * held, asking for them through EasyPermissions otherwise. If the permissions are missing,
 * onCreate calls continueStuff to request them. The system's answer comes back through
 * onRequestPermissionsResult to EasyPermissions. When every permission is granted, EasyPermissions
 * calls continueStuff again through the matching request code.
 */
package net.drarania.drarania

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity: Activity() {

    companion object {
        /**
         * Shared by the request and the AfterPermissionGranted annotation, so both must keep the
         * same value for the callback to fire.
         */
        private const val RC_WRITE_READ_EXTERNAL_STORAGE = 111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (isAlreadyHavePermissions()) {
            startActivity(Intent(this, MtNativeActivity::class.java))
        } else {
            continueStuff()
        }
        // Tapping the image reruns the check, so a user who dismissed the dialog can ask again.
        findViewById<ImageView>(R.id.splash_img).setOnClickListener { continueStuff() }
    }

    private fun isAlreadyHavePermissions(): Boolean {
        // True only when both are held; missing either one leads to a request.
        return EasyPermissions.hasPermissions(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && EasyPermissions.hasPermissions(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions matches the request code and calls the annotated method when all
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions!!, grantResults!!, this)
    }

    @AfterPermissionGranted(RC_WRITE_READ_EXTERNAL_STORAGE)
    private fun continueStuff() {
        if (isAlreadyHavePermissions()) {
            startActivity(Intent(this, MtNativeActivity::class.java))
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.request_write),
                    RC_WRITE_READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
