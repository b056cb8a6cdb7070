/*
 * Holds the declared bean definitions and picks exactly one for a requested class. saveDefinition
 * adds to the set and replaces an equal definition only when the new one allows override.
 * searchAll and searchByName filter any given collection by the classes a definition lists, and
 * searchByName matches the name as well. retrieveDefinition receives such a search as a resolver
 * function. It keeps the results that lastDefinition can see, narrows them by the scope qualifier,
 * and throws unless exactly one is left.
 */
package org.koin.core.bean

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.fullname
import org.koin.core.scope.Scope
import org.koin.core.scope.isVisibleToScope
import org.koin.dsl.definition.BeanDefinition
import org.koin.error.BeanOverrideException
import org.koin.error.DependencyResolutionException
import org.koin.error.NoBeanDefFoundException
import org.koin.error.NotVisibleException

class BeanRegistry {

    /**
     * Because this is a HashSet, duplicates are decided by BeanDefinition's equals and hashCode,
     * and the iteration order is unspecified.
     */
    val definitions = HashSet<BeanDefinition<*>>()

    /**
     * A definition matches when the class is any of those it lists in classes(). One definition
     * bound to several types is therefore found under each of them.
     */
    fun searchAll(definitions: Collection<BeanDefinition<*>>, clazz: KClass<*>): List<BeanDefinition<*>> {
        return definitions
                .filter {
                    it.classes().contains(clazz)
                }
    }

    /**
     * Both the name and the class must match, so a definition with the right name but another
     * class is not returned.
     */
    fun searchByName(definitions: Collection<BeanDefinition<*>>, name: String, clazz: KClass<*>): List<BeanDefinition<*>> {
        return definitions.filter {
            name == it.name && it.classes().contains(clazz)
        }
    }


    /**
     * The resolver is called once. When lastDefinition is null, every result goes on without a
     * visibility check.
     */
    fun <T> retrieveDefinition(clazz: KClass<*>, qualifier: Scope?, definitionResolver: () -> List<BeanDefinition<*>>, lastDefinition: BeanDefinition<*>?): BeanDefinition<T> {

        //filter visible definitions
        val visitableDefinitions = if (lastDefinition != null) {
            // Visibility only throws when the resolver found candidates but none is visible from
            // lastDefinition. An empty list passes on and ends in the no-compatible-definition
            // error below.
            definitionResolver()
                    .run {
                        val availableDefinitions = this.filter {
                            lastDefinition.canSee(it)
                        }
                        if (this.isNotEmpty() && availableDefinitions.isEmpty()) {
                            throw NotVisibleException("Can't proceedResolution '$clazz' - Definition is not visible from last definition : $lastDefinition")
                        } else {
                            availableDefinitions
                        }
                    }
        } else definitionResolver()

        return visitableDefinitions.toList()
                .let { candidates ->
                    if (qualifier != null) {
                        // The qualifier narrows the candidates only after the visibility check.
                        candidates.filter { it.isVisibleToScope(qualifier) }
                    } else candidates
                }
                .run {
                    // Exactly one candidate must remain. Zero or several throw instead of picking
                    // one.
                    when {
                        // The cast to BeanDefinition<T> is unchecked, so T is not verified here.
                        // Two unnamed definitions of the same class end in the
                        // multiple-definitions error, which lists both.
                        this.size == 1 -> this.single() as BeanDefinition<T>
                        this.isEmpty() -> throw NoBeanDefFoundException("No compatible definition found for type '${clazz.fullname()}'. Check your module definition")
                        else -> throw DependencyResolutionException("Multiple definitions found for type '$clazz' - Koin can't choose between :\n\t${this.joinToString("\n\t")}\n\tCheck your modules definition, use inner modules visibility or definition names.")
                    }
                }
    }


    fun saveDefinition(definition: BeanDefinition<*>) {
        // Removing first makes the new instance replace an equal one, since adding to a HashSet
        // keeps the existing element. The result tells whether this is an override, which throws
        // unless allowOverride is true.
        val overriding = definitions.remove(definition)
        if (overriding && !definition.allowOverride) {
            throw BeanOverrideException("Try to override definition with $definition, but override is not allowed. Use 'override' option in your definition or module.")
        }
        definitions += definition
        // The log line tells a replacement apart from a first declaration.
        val msg = if (overriding) "override" else "declare"
        Koin.logger.info("[module] $msg $definition")
    }
}
