// Stands in for Koin 0.9/1.0-beta (org.koin.dsl.context.ModuleDefinition), which no registry serves.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind
import org.koin.dsl.path.Path

/** The body of a module: the definitions it declares, and the context they resolve against. */
class ModuleDefinition(
    val path: String = "",
    val createOnStart: Boolean = false,
    val override: Boolean = false,
    val koinContext: KoinContext
) {
    val definitions = arrayListOf<BeanDefinition<*>>()

    inline fun <reified T : Any> single(name: String = "", createOnStart: Boolean = false, override: Boolean = false,
                                        noinline definition: Definition<T>): BeanDefinition<T> =
        provide(name, createOnStart, override, Kind.Single, definition)

    inline fun <reified T : Any> factory(name: String = "", override: Boolean = false,
                                         noinline definition: Definition<T>): BeanDefinition<T> =
        provide(name, false, override, Kind.Factory, definition)

    inline fun <reified T : Any> provide(name: String, createOnStart: Boolean, override: Boolean, kind: Kind,
                                         noinline definition: Definition<T>): BeanDefinition<T> {
        // Every bean gets the root path here, whatever the module's path, so all beans see one
        // another; Koin puts each bean under its module's path.
        val bean = BeanDefinition(name, T::class, arrayListOf(), Path.root(), kind,
            createOnStart || this.createOnStart, override || this.override, HashMap(), definition)
        definitions += bean
        return bean
    }

    inline fun <reified T : Any> get(name: String = "",
                                     noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
        koinContext.get(name, null, parameters)
}
