// Stands in for Koin 0.9/1.0-beta (org.koin.log), which no registry serves: Koin's log output.
package org.koin.log

interface Logger {
    fun info(msg: String)
    fun debug(msg: String)
    fun err(msg: String)
}

class PrintLogger : Logger {
    override fun info(msg: String) = println("[Koin] $msg")
    override fun debug(msg: String) = println("[Koin] [debug] $msg")
    override fun err(msg: String) = System.err.println("[Koin] [error] $msg")
}

class EmptyLogger : Logger {
    override fun info(msg: String) {}
    override fun debug(msg: String) {}
    override fun err(msg: String) {}
}
