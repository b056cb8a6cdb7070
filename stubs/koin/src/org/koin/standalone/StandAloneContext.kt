// Stands in for Koin 0.9/1.0-beta (org.koin.standalone.StandAloneContext), which no registry serves.
package org.koin.standalone

import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.core.bean.BeanRegistry
import org.koin.core.instance.InstanceRegistry
import org.koin.dsl.module.Module
import org.koin.log.Logger
import org.koin.log.PrintLogger

object StandAloneContext {
    /** The running container; a new start replaces it (a new Application gets new singles). */
    @JvmStatic
    var koinContext: KoinContext = newContext()
        private set

    private fun newContext() = KoinContext(InstanceRegistry(BeanRegistry()))

    /** Loads [list] into a new context and builds the singles marked to start with it. */
    @JvmStatic
    @JvmOverloads
    fun startKoin(list: List<Module>, useEnvironmentProperties: Boolean = false, useKoinPropertiesFile: Boolean = false,
                  extraProperties: Map<String, Any> = HashMap(), logger: Logger = PrintLogger()): Koin {
        val koin = loadKoinModules(list, logger)
        koin.koinContext.instanceRegistry.createEagerInstances()
        return koin
    }

    /** Loads [list] into a new context without building any instance yet. */
    @JvmStatic
    fun loadKoinModules(list: List<Module>, logger: Logger): Koin {
        Koin.logger = logger
        // Each load closes the running context and starts an empty one, dropping earlier modules
        // and singles; Koin's loadKoinModules adds to the running context.
        koinContext.close()
        koinContext = newContext()
        return Koin(koinContext).build(list)
    }

    @JvmStatic
    fun stopKoin() {
        koinContext.close()
        koinContext = newContext()
    }
}
