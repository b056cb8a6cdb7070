// Stands in for Koin 0.9/1.0-beta (org.koin.error), which no registry serves: its resolution errors.
package org.koin.error

/** A definition is declared again without leave to override. */
class BeanOverrideException(msg: String) : Exception(msg)

/** Several definitions answer one request, or a cycle was found. */
class DependencyResolutionException(msg: String) : Exception(msg)

/** No definition answers a request. */
class NoBeanDefFoundException(msg: String) : Exception(msg)

/** Definitions answer a request but none is visible from where it was made. */
class NotVisibleException(msg: String) : Exception(msg)
