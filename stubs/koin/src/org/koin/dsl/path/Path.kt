// Stands in for Koin 0.9/1.0-beta (org.koin.dsl.path.Path), which no registry serves: a module's place.
package org.koin.dsl.path

data class Path(val name: String, val parent: Path? = null) {
    /** True when this path is [path] or one of its parents. */
    fun isVisible(path: Path): Boolean = this == path || (path.parent != null && isVisible(path.parent))

    override fun toString(): String = if (parent == null || parent.name.isEmpty()) name else "$parent.$name"

    companion object {
        fun root() = Path("")
    }
}
