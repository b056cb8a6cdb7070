// Stands in for Koin 0.9/1.0-beta (org.koin.standalone.KoinComponent), which no registry serves.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope

/** A class that reaches the running container. */
interface KoinComponent

fun KoinComponent.getKoin(): KoinContext = StandAloneContext.koinContext

inline fun <reified T : Any> KoinComponent.get(name: String = "", scope: Scope? = null,
                                               noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
    getKoin().get(name, scope, parameters)

inline fun <reified T : Any> KoinComponent.inject(name: String = "", scope: Scope? = null,
                                                  noinline parameters: ParameterDefinition = emptyParameterDefinition()) =
    lazy { get<T>(name, scope, parameters) }
