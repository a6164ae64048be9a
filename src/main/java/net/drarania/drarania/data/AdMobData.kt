/*
 * Constant ad unit IDs, app ID and default base URL for the ad-data service.
 */
package net.drarania.drarania.data

object AdMobData {
    const val TOP_BANNER_ID_DEBUG = "ca-app-pub-3940256099942544/6300978111"
    const val TIMEOUT_AD_ID_DEBUG = "ca-app-pub-3940256099942544/1033173712"
    const val APP_ID_DEBUG = "ca-app-pub-3940256099942544~3347511713"
    const val API_URL = "http://203.0.113.1/"

}
