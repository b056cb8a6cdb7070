// Stands in for Koin 0.9/1.0-beta (org.koin.core.instance.InstanceRequest), which no registry serves.
package org.koin.core.instance

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

data class InstanceRequest(
    val name: String = "",
    val clazz: KClass<*>,
    val scope: Scope? = null,
    val parameters: ParameterDefinition
)
