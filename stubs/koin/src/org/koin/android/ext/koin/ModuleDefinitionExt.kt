// Stands in for koin-android 0.9/1.0-beta (org.koin.android.ext.koin), which no registry serves.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.dsl.context.ModuleDefinition

/** The Context given to startKoin. */
fun ModuleDefinition.androidContext(): Context = get()

/** The Application given to startKoin. */
fun ModuleDefinition.androidApplication(): Application = get()
