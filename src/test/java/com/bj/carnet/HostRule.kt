package com.bj.carnet

import com.bj.carnet.standin.StandInServer
import org.junit.rules.ExternalResource
import java.io.File
import java.nio.file.Files

/**
 * Each test's host: the stand-in server running, the splash's permissions granted and the music
 * service bound, as on a device. [records] gives one service other records for this test only.
 */
class HostRule : ExternalResource() {
    lateinit var server: StandInServer
    private var dataDir: File? = null

    override fun before() {
        server = StandInServer().start()
        AppHost.grantPermissions()
        AppHost.bindMusicService()
    }

    override fun after() {
        server.shutdown()
        System.clearProperty("standin.data")
        dataDir?.deleteRecursively()
    }

    fun records(service: String, json: String) {
        val dir = dataDir ?: Files.createTempDirectory("standin-data").toFile().also { dataDir = it }
        File(dir, "$service.json").writeText(json)
        System.setProperty("standin.data", dir.path)
    }
}
