/*
 * Stand-in server: one local HTTP proxy (okhttp3 MockWebServer) that answers every remote service
 * the app calls, so the app's own URLs stay as written. The JVM's http(s).proxyHost/Port point at it;
 * https hosts arrive through CONNECT and are served with a certificate of its own, trusted through
 * javax.net.ssl.trustStore. Answers are computed from the records in stubs/data/ (or the folder named
 * by -Dstandin.data, whose files take the place of the default ones of the same name).
 */
package com.bj.carnet.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.File
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.zip.CRC32
import java.util.zip.Deflater

/** One request as a service sees it: host, path, query and form parameters. */
class Req(val method: String, val host: String, val path: String, val query: Map<String, String>,
          val form: Map<String, String>, val headers: okhttp3.Headers) {
    /** A parameter from the query or the form. */
    operator fun get(name: String): String? = query[name] ?: form[name]
    fun int(name: String, default: Int) = get(name)?.toIntOrNull() ?: default
}

typealias Route = (Req) -> MockResponse

class StandInServer {
    private val plain = MockWebServer()
    private val tls = MockWebServer()
    private val routes = mutableListOf<Triple<String, Regex, Route>>()
    private val saved = mutableMapOf<String, String?>()

    /** Every request the server saw, as "METHOD host path". */
    val seen: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** While set, each answer waits for it to open, as on a slow network. */
    @Volatile var gate: java.util.concurrent.CountDownLatch? = null

    init {
        java.util.logging.Logger.getLogger(MockWebServer::class.java.name).level = java.util.logging.Level.WARNING
        Services.register(this)
    }

    /** Adds a service endpoint: [host] exactly, [path] as a whole-path pattern. */
    fun route(host: String, path: String, handler: Route) {
        routes += Triple(host, Regex(path), handler)
    }

    fun start(): StandInServer {
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        plain.dispatcher = dispatcher
        plain.start()
        tls.dispatcher = object : Dispatcher() {
            // With a tunnelling server MockWebServer turns to TLS when peek() says so, after the CONNECT.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                else answer(request)
        }
        tls.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate()).build().sslSocketFactory(), true)
        tls.start()
        set("http.proxyHost", plain.hostName)
        set("http.proxyPort", plain.port.toString())
        set("https.proxyHost", tls.hostName)
        set("https.proxyPort", tls.port.toString())
        return this
    }

    fun shutdown() {
        gate?.countDown()
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        saved.clear()
        plain.shutdown()
        tls.shutdown()
    }

    private fun set(key: String, value: String) {
        if (!saved.containsKey(key)) saved[key] = System.getProperty(key)
        System.setProperty(key, value)
    }

    private fun answer(request: RecordedRequest): MockResponse {
        // A proxied plain request has an absolute-form target; inside a tunnel it is a path.
        val target = request.requestLine.split(" ")[1]
        val host = (request.getHeader("Host") ?: request.getHeader(":authority") ?: "").substringBefore(':')
        val url = HttpUrl.get(if (target.startsWith("/")) "http://$host$target" else target)
        val query = (0 until url.querySize()).associate { url.queryParameterName(it) to (url.queryParameterValue(it) ?: "") }
        val body = request.body.readUtf8()
        val form = if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true)
            body.split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            } else emptyMap()
        val req = Req(request.method, url.host(), url.encodedPath(), query, form, request.headers)
        seen += "${req.method} ${req.host} ${req.path}"
        gate?.await()
        val route = routes.firstOrNull { it.first == req.host && it.second.matches(req.path) }
        return when {
            route != null -> route.third(req)
            mediaType(req.path) != null -> media(req.path)
            else -> MockResponse().setResponseCode(404).setBody("not found")
        }
    }

    companion object {
        /** The https hosts the app names; the certificate covers them. */
        private val TLS_HOSTS = listOf("m.toutiao.com", "api.douban.com")

        /**
         * One certificate per JVM, kept in the system properties (as JDK objects, so every Robolectric
         * sandbox finds the same), because the JVM's TLS stack reads the trust store once.
         */
        private fun certificate(): HeldCertificate {
            val props = System.getProperties()
            val kept = props["standin.certificate"] as Array<*>?
            if (kept != null) return HeldCertificate(kept[0] as KeyPair, kept[1] as X509Certificate)
            val cert = HeldCertificate.Builder().apply { TLS_HOSTS.forEach { addSubjectAlternativeName(it) } }.build()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("standin", cert.certificate()) }
            val file = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "changeit".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            props["standin.certificate"] = arrayOf<Any>(cert.keyPair(), cert.certificate())
            return cert
        }

        private val defaultData = File("stubs/data")

        /** The records of one service: stubs/data/<name>.json, or the same file in -Dstandin.data. */
        fun data(name: String): JsonElement {
            val other = System.getProperty("standin.data")?.let { File(it, "$name.json") }
            val file = if (other != null && other.exists()) other else File(defaultData, "$name.json")
            return file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
        }

        fun json(body: JsonElement, code: Int = 200): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

        fun text(body: String, type: String = "text/html; charset=utf-8"): MockResponse =
            MockResponse().setHeader("Content-Type", type).setBody(body)

        fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
            pairs.forEach { (k, v) -> add(k, toJson(v)) }
        }

        fun toJson(v: Any?): JsonElement = when (v) {
            null -> com.google.gson.JsonNull.INSTANCE
            is JsonElement -> v
            is Number -> com.google.gson.JsonPrimitive(v)
            is Boolean -> com.google.gson.JsonPrimitive(v)
            is Iterable<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
            else -> com.google.gson.JsonPrimitive(v.toString())
        }

        fun JsonElement.objects(): List<JsonObject> = asJsonArray.map { it.asJsonObject }
        fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

        /** The rows of one page (pages count from 1). */
        fun <T> page(rows: List<T>, page: Int, size: Int): List<T> =
            if (page < 1 || size < 1) emptyList() else rows.drop((page - 1) * size).take(size)

        fun pages(total: Int, size: Int) = if (total == 0) 0 else (total + size - 1) / size

        private fun mediaType(path: String): String? = when (path.substringAfterLast('.', "").lowercase()) {
            "png", "jpg", "jpeg", "gif", "webp" -> "image/png"
            "mp3", "wav", "m4a" -> "audio/wav"
            "mp4" -> "video/mp4"
            else -> null
        }

        /** A generated file for a picture, song or video path. */
        fun media(path: String): MockResponse {
            val type = mediaType(path) ?: "image/png"
            val bytes = when (type) {
                "image/png" -> png(path.hashCode())
                "audio/wav" -> wav()
                else -> mp4()
            }
            return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
        }

        /** A 16x16 PNG of one solid colour taken from the seed. */
        fun png(seed: Int): ByteArray {
            val n = 16
            val raw = java.io.ByteArrayOutputStream()
            repeat(n) {
                raw.write(0)
                repeat(n) { raw.write(byteArrayOf((seed shr 16).toByte(), (seed shr 8).toByte(), seed.toByte())) }
            }
            val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
            val packed = Buffer().apply {
                val chunk = ByteArray(4096)
                while (!deflater.finished()) write(chunk, 0, deflater.deflate(chunk))
            }.readByteArray()
            val out = Buffer().write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            fun chunk(type: String, data: ByteArray) {
                val crc = CRC32().apply { update(type.toByteArray()); update(data) }
                out.writeInt(data.size).writeUtf8(type).write(data).writeInt(crc.value.toInt())
            }
            chunk("IHDR", Buffer().writeInt(n).writeInt(n).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0).readByteArray())
            chunk("IDAT", packed)
            chunk("IEND", ByteArray(0))
            return out.readByteArray()
        }

        /** One second of a 440 Hz tone, 8 kHz mono 8-bit WAV. */
        fun wav(): ByteArray {
            val rate = 8000
            val samples = ByteArray(rate) { (128 + 60 * Math.sin(2 * Math.PI * 440 * it / rate)).toInt().toByte() }
            return Buffer().writeUtf8("RIFF").writeIntLe(36 + samples.size).writeUtf8("WAVEfmt ")
                .writeIntLe(16).writeShortLe(1).writeShortLe(1).writeIntLe(rate).writeIntLe(rate).writeShortLe(1).writeShortLe(8)
                .writeUtf8("data").writeIntLe(samples.size).write(samples).readByteArray()
        }

        /** An MP4 file header (ftyp box) with an empty media data box. */
        fun mp4(): ByteArray = Buffer().writeInt(20).writeUtf8("ftypisom").writeInt(512).writeUtf8("isom")
            .writeInt(8).writeUtf8("mdat").readByteArray()
    }
}
