package com.bj.carnet

import com.bj.carnet.standin.StandInServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.CountDownLatch

/**
 * Each test's host: the stand-in server running, the splash's permissions granted and the music
 * service bound, as on a device. [records] gives one service other records for this test only.
 * An exception that ends one of the app's worker threads (an OkHttp callback, say) would crash the
 * app on a device, so it fails the test.
 */
class HostRule : ExternalResource() {
    lateinit var server: StandInServer
    private var dataDir: File? = null
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    private var handler: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        server = StandInServer().start()
        AppHost.grantPermissions()
        AppHost.bindMusicService()
    }

    override fun after() {
        server.shutdown()
        System.clearProperty("standin.data")
        dataDir?.deleteRecursively()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed on a worker thread", it) }
    }

    fun records(service: String, json: String) {
        val dir = dataDir ?: Files.createTempDirectory("standin-data").toFile().also { dataDir = it }
        File(dir, "$service.json").writeText(json)
        System.setProperty("standin.data", dir.path)
    }

    /** Holds the server's answers until [release], as a slow network would (a screen can be left meanwhile). */
    fun hold() {
        server.gate = CountDownLatch(1)
    }

    fun release() {
        server.gate?.countDown()
        server.gate = null
    }

    /** Runs [block] with the network down: the proxies the app goes through answer no more. */
    fun offline(block: () -> Unit) {
        val ports = listOf("http.proxyPort", "https.proxyPort").associateWith { System.getProperty(it) }
        val closed = ServerSocket(0).use { it.localPort }.toString()
        ports.keys.forEach { System.setProperty(it, closed) }
        try { block() } finally { ports.forEach { (key, port) -> System.setProperty(key, port) } }
    }

    /** Runs [block] while a server of its own gives every request [body] with [code], as a failing service would. */
    fun answering(body: String, code: Int = 200, block: () -> Unit) {
        val other = MockWebServer()
        other.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code).setBody(body)
        }
        other.start()
        val port = System.getProperty("http.proxyPort")
        System.setProperty("http.proxyPort", other.port.toString())
        try { block() } finally { System.setProperty("http.proxyPort", port); other.shutdown() }
    }
}
