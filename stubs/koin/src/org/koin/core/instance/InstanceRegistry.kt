// Stands in for Koin 0.9/1.0-beta (org.koin.core.instance.InstanceRegistry), which no registry serves.
// Lookup runs through the project's patched bean registry, org.koin.core.bean.BeanRegistry.
package org.koin.core.instance

import org.koin.core.Koin
import org.koin.core.bean.BeanRegistry
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.error.DependencyResolutionException

typealias DefinitionFilter = (BeanDefinition<*>) -> Boolean

class InstanceRegistry(val beanRegistry: BeanRegistry) {
    private val singles = HashMap<BeanDefinition<*>, Any?>()
    private val resolutionStack = ArrayDeque<BeanDefinition<*>>()

    /** Finds the one definition that answers [request] and returns its instance. */
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(request: InstanceRequest, filterFunction: DefinitionFilter? = null): T = synchronized(this) {
        val clazz = request.clazz
        val definitions = beanRegistry.definitions
        val resolver: () -> List<BeanDefinition<*>> = when {
            filterFunction != null -> { { definitions.filter(filterFunction) } }
            request.name.isNotEmpty() -> { { beanRegistry.searchByName(definitions, request.name, clazz) } }
            else -> { { beanRegistry.searchAll(definitions, clazz) } }
        }
        val definition = beanRegistry.retrieveDefinition<T>(clazz, request.scope, resolver, resolutionStack.lastOrNull())
        if (definition in resolutionStack) {
            throw DependencyResolutionException("Cyclic call while resolving $definition. Definition is already in resolution in current call:\n\t${resolutionStack.joinToString("\n\t")}")
        }
        resolutionStack.addLast(definition)
        try {
            val parameters = request.parameters()
            when (definition.kind) {
                Kind.Single -> {
                    if (!singles.containsKey(definition)) {
                        Koin.logger.debug("[instance] create single $definition")
                        singles[definition] = definition.definition(parameters)
                    }
                    singles[definition] as T
                }
                Kind.Factory -> definition.definition(parameters)
            }
        } finally {
            resolutionStack.removeLast()
        }
    }

    /** Builds the singles declared to start with the context. */
    fun createEagerInstances() {
        beanRegistry.definitions.filter { it.isEager && it.kind == Kind.Single }.forEach { definition ->
            resolve<Any?>(InstanceRequest(definition.name, definition.primaryType, null) { org.koin.core.parameter.ParameterList() }) {
                it == definition
            }
        }
    }

    fun close() = synchronized(this) {
        singles.clear()
        beanRegistry.definitions.clear()
    }
}
