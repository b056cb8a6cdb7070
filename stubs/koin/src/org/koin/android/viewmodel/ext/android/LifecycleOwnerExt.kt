// Stands in for koin-android-viewmodel 0.9/1.0-beta (org.koin.android.viewmodel.ext.android), which no
// registry serves: view models built by the container and kept in the owner's ViewModelStore.
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(key: String? = null, name: String? = null,
                                                            noinline from: ViewModelStoreOwnerDefinition? = null,
                                                            noinline parameters: ParameterDefinition = emptyParameterDefinition()) =
    viewModelByClass(T::class, key, name, from, parameters)

/** Lazily the [clazz] view model of this owner (or of [from]), built by the container on first use. */
fun <T : ViewModel> LifecycleOwner.viewModelByClass(clazz: KClass<T>, key: String? = null, name: String? = null,
                                                    from: ViewModelStoreOwnerDefinition? = null,
                                                    parameters: ParameterDefinition = emptyParameterDefinition()): Lazy<T> =
    lazy { getViewModelByClass(clazz, key, name, from, parameters) }

fun <T : ViewModel> LifecycleOwner.getViewModelByClass(clazz: KClass<T>, key: String? = null, name: String? = null,
                                                       from: ViewModelStoreOwnerDefinition? = null,
                                                       parameters: ParameterDefinition = emptyParameterDefinition()): T {
    val owner = from?.invoke() ?: (this as? ViewModelStoreOwner)
        ?: throw IllegalStateException("$this has no ViewModelStore")
    val factory = object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = StandAloneContext.koinContext.instanceRegistry
            .resolve(InstanceRequest(name ?: "", clazz, null, parameters))
    }
    val provider = ViewModelProvider(owner.viewModelStore, factory)
    return if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}
