// Stands in for koin-android-viewmodel 0.9/1.0-beta (org.koin.android.viewmodel.ext.koin), which no registry
// serves: the viewModel DSL word, a factory also bound to ViewModel.
package org.koin.android.viewmodel.ext.koin

import android.arch.lifecycle.ViewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition

inline fun <reified T : ViewModel> ModuleDefinition.viewModel(name: String = "", override: Boolean = false,
                                                              noinline definition: Definition<T>): BeanDefinition<T> {
    val bean = factory(name, override, definition)
    bean.bind(ViewModel::class)
    return bean
}
