package com.obsazo.taxi.rides.data

// Double-checked locking; the creator is released after the first instance is built.
open class SingletonHolder<T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null
    /**
     * The argument is used only by the first successful call. Later calls ignore it and return the
     * cached instance.
     */
    fun getInstance(arg: A): T? {
        val check = instance
        if (check != null) {
            return check
        }
        return synchronized(this) {
            var local = instance
            if (local == null) {
                local = creator!!(arg)
                instance = local
                creator = null
            }
            local
        }
    }
}
