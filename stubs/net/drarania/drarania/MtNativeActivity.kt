// Stand-in for the game's native activity: its native engine isn't held here.
package net.drarania.drarania

import android.app.Activity

/**
 * Has no body, so launching it runs only Activity's default lifecycle.
 */
class MtNativeActivity: Activity()
