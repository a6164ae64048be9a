/*
 * Retrofit service with one GET call that loads ad data as an Observable.
 */
package net.drarania.drarania.data

import io.reactivex.Observable
import net.drarania.drarania.data.entity.AdData
import retrofit2.http.GET

interface API {
    @GET("buildbattle/ad-data.json")
    fun getAdsData(): Observable<AdData>
}
