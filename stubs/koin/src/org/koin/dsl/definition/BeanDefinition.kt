// Stands in for Koin 0.9/1.0-beta (org.koin.dsl.definition), which no registry serves: one declared bean.
package org.koin.dsl.definition

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterList
import org.koin.dsl.path.Path

/** Builds an instance from the parameters of the request. */
typealias Definition<T> = ParameterList.() -> T

/** Single: one instance per context. Factory: a new instance per request. */
enum class Kind { Single, Factory }

class BeanDefinition<out T>(
    val name: String = "",
    val primaryType: KClass<*>,
    var types: List<KClass<*>> = arrayListOf(),
    val path: Path = Path.root(),
    val kind: Kind = Kind.Single,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val attributes: HashMap<String, Any> = HashMap(),
    val definition: Definition<T>
) {
    /** Also answers requests for [clazz]. */
    infix fun bind(clazz: KClass<*>): BeanDefinition<T> {
        types = types + clazz
        return this
    }

    /** Every type this bean answers. */
    fun classes(): List<KClass<*>> = listOf(primaryType) + types

    /** A definition sees beans declared on its own path or on one above it. */
    fun canSee(other: BeanDefinition<*>): Boolean = other.path.isVisible(path)

    override fun equals(other: Any?): Boolean =
        other is BeanDefinition<*> && name == other.name && primaryType == other.primaryType && path == other.path

    override fun hashCode(): Int = (name.hashCode() * 31 + primaryType.hashCode()) * 31 + path.hashCode()

    override fun toString(): String {
        val named = if (name.isEmpty()) "" else "name='$name',"
        val bound = if (types.isEmpty()) "" else ", binds~(${types.joinToString { it.java.canonicalName }})"
        return "Bean[$named class=${primaryType.java.canonicalName}$bound, $kind, path:'$path']"
    }
}
