/*
 * Part of the stand-in server: registers each area's stand-in services (the *Services.kt files)
 * with StandInServer.
 */
package com.bj.carnet.standin

/** The services the stand-in server answers, one function per area of the app. */
object Services {
    fun register(server: StandInServer) {
        splash(server)
        cars(server)
        news(server)
        mv(server)
        healthyProduct(server)
        lottery(server)
        jobsDreamsWeather(server)
        music(server)
    }
}
