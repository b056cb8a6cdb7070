// Stands in for Koin 0.9/1.0-beta (org.koin.core.parameter), which no registry serves: request parameters.
package org.koin.core.parameter

/** The values handed to a definition, read in order. */
class ParameterList(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(i: Int): T = values[i] as T

    operator fun <T> component1(): T = get(0)
    operator fun <T> component2(): T = get(1)

    val size: Int get() = values.size
}

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }

fun parametersOf(vararg value: Any?) = ParameterList(*value)
