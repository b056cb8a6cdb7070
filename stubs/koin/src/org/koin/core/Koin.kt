// Stands in for Koin 0.9/1.0-beta (org.koin.core.Koin), which no registry serves: loads modules into a context.
package org.koin.core

import kotlin.reflect.KClass
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.module.Module
import org.koin.log.Logger
import org.koin.log.PrintLogger

class Koin(val koinContext: KoinContext) {

    /** Runs each module's body and declares its definitions in the bean registry. */
    fun build(modules: List<Module>): Koin {
        modules.forEach { module -> declare(module()) }
        logger.info("[modules] loaded ${koinContext.instanceRegistry.beanRegistry.definitions.size} definitions")
        return this
    }

    private fun declare(module: ModuleDefinition) {
        module.definitions.forEach { definition ->
            val declared = if (module.override && !definition.allowOverride) {
                BeanDefinition(definition.name, definition.primaryType, definition.types, definition.path,
                    definition.kind, definition.isEager, true, definition.attributes, definition.definition)
            } else definition
            koinContext.instanceRegistry.beanRegistry.saveDefinition(declared)
        }
    }

    companion object {
        @JvmStatic
        var logger: Logger = PrintLogger()
    }
}

/** The class name Koin prints in its messages. */
fun KClass<*>.fullname(): String = java.canonicalName ?: java.name
