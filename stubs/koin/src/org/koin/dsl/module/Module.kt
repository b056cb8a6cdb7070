// Stands in for Koin 0.9/1.0-beta (org.koin.dsl.module), which no registry serves: the module DSL entry.
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition
import org.koin.standalone.StandAloneContext

/** A module: builds its definitions when Koin starts. */
typealias Module = () -> ModuleDefinition

/** Declares a module whose body [definition] runs on the module's [ModuleDefinition] at start. */
fun module(path: String = "", createOnStart: Boolean = false, override: Boolean = false,
           definition: ModuleDefinition.() -> Unit): Module =
    { ModuleDefinition(path, createOnStart, override, StandAloneContext.koinContext).apply(definition) }
