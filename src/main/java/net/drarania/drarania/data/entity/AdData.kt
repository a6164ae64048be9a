/*
 * Holds the banner, timeout ad and app IDs, each defaulting to AdMobData's debug value.
 */
package net.drarania.drarania.data.entity

import net.drarania.drarania.data.AdMobData

data class AdData(
        val topBannerId: String = AdMobData.TOP_BANNER_ID_DEBUG,
        val timeoutAdId: String = AdMobData.TIMEOUT_AD_ID_DEBUG,
        val appId: String = AdMobData.APP_ID_DEBUG)
