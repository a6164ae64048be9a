/*
 * Tests AdMobAPI against a local mock server whose queued responses are served in order.
 */
package net.drarania.drarania.data

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.drarania.drarania.data.entity.AdData
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test

class AdMobAPITest {
    private val server = MockWebServer()

    init {
        // Must run before any AdMobAPI is built: it points the API's base URL at the mock server.
        System.setProperty("drarania.api.url", "${server.url("/")}")
        // Trampoline runs IO-scheduled work on the test thread, so results are ready
        // synchronously.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Sets only topBannerId, so other AdData fields keep their defaults.
     */
    private fun serve(id: String) = server.enqueue(MockResponse().setBody("{\"topBannerId\":\"$id\"}"))

    @Test
    fun fetchReplacesDefaultUnlessItFails() {
        server.enqueue(MockResponse().setResponseCode(500))
        // The 500 response leaves adData at its default.
        assertEquals(AdData(), AdMobAPI().adData)
        serve("top")
        assertEquals(AdData(topBannerId = "top"), AdMobAPI().adData)
        assertEquals("/buildbattle/ad-data.json", server.takeRequest().path)
    }

    @Test
    fun eachSubscriptionSendsItsOwnRequest() {
        listOf("init", "first", "second").forEach(::serve)
        // Construction consumes "init"; each blockingFirst re-subscribes and takes the next queued
        // response.
        val data = AdMobAPI().getAdDataObservable()
        assertEquals("first", data.blockingFirst().topBannerId)
        assertEquals("second", data.blockingFirst().topBannerId)
    }
}
