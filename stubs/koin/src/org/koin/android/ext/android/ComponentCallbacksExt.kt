// Stands in for koin-android 0.9/1.0-beta (org.koin.android.ext.android), which no registry serves.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.core.Koin
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import org.koin.dsl.path.Path
import org.koin.log.Logger
import org.koin.standalone.StandAloneContext

/** Starts Koin with [modules]; [androidContext] answers requests for Context (and Application). */
@JvmOverloads
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>,
                                 extraProperties: Map<String, Any> = HashMap(),
                                 loadPropertiesFromFile: Boolean = false, logger: Logger = AndroidLogger()) {
    // extraProperties and loadPropertiesFromFile are ignored here, unlike Koin, which loads them
    // as properties; this stub keeps no properties.
    val koin = StandAloneContext.loadKoinModules(modules, logger)
    koin.with(androidContext)
    koin.koinContext.instanceRegistry.createEagerInstances()
}

/** Declares [androidContext] in the container. */
infix fun Koin.with(androidContext: Context): Koin {
    val type = if (androidContext is Application) Application::class else Context::class
    val bean = BeanDefinition(primaryType = type, path = Path.root(), kind = Kind.Single, definition = { androidContext })
    if (androidContext is Application) bean.bind(Context::class)
    koinContext.instanceRegistry.beanRegistry.saveDefinition(bean)
    return this
}

inline fun <reified T : Any> ComponentCallbacks.get(name: String = "", scope: Scope? = null,
                                                    noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
    StandAloneContext.koinContext.get(name, scope, parameters)

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = "", scope: Scope? = null,
                                                       noinline parameters: ParameterDefinition = emptyParameterDefinition()) =
    lazy { get<T>(name, scope, parameters) }
