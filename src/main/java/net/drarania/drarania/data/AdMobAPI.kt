/*
 * Keeps ad data that starts as a default AdData and is replaced by the server's copy, fetched once
 * when the instance is built. Each instance creates its own Retrofit client with Gson parsing and
 * RxJava2 calls. The base URL comes from the drarania.api.url system property, with
 * AdMobData.API_URL as the fallback.
 */
package net.drarania.drarania.data

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import net.drarania.drarania.data.entity.AdData
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

data class AdMobAPI (
        var adData: AdData = AdData()) {

    private val api: API = Retrofit.Builder()
            .baseUrl(System.getProperty("drarania.api.url", AdMobData.API_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(API::class.java)

    /**
     * Must stay below api, because Kotlin runs property initializers and init blocks in
     * declaration order. adData is set on an io thread, and on error it keeps its default.
     */
    init {
        // Replace the default ad data with the fetched one once it arrives
        api.getAdsData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer { adData = it }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Returns a new request that runs only when subscribed and never updates adData.
     */
    fun getAdDataObservable(): Observable<AdData>{
        return api.getAdsData()
    }
}
