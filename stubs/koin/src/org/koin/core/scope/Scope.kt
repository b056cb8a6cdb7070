// Stands in for Koin 0.9/1.0-beta (org.koin.core.scope), which no registry serves.
package org.koin.core.scope

import org.koin.dsl.definition.BeanDefinition

/** A named scope; a definition tagged with a scope id is seen only from that scope. */
data class Scope(val id: String)

const val SCOPE_ATTRIBUTE = "scope"

fun BeanDefinition<*>.isVisibleToScope(scope: Scope): Boolean =
    attributes[SCOPE_ATTRIBUTE].let { it == null || it == scope.id }
