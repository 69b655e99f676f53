package app.storage

import H0.StorageConfig

/**
 * Holds a storage config together with optional callbacks.
 */
class LazyStorageConfig(
    private val storageProvider: (() -> StorageConfig)? = null,
    private var config: StorageConfig = StorageConfig.Companion.createDefault(),
    private var primaryCallback: (() -> Unit)? = null,
    private var secondaryCallback: (() -> Unit)? = null,
    private var tertiaryCallback: (() -> Unit)? = null,
    private var quaternaryCallback: (() -> Unit)? = null
)
