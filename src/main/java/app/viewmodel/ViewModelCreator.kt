/*
 * Creates a view model from a factory by trying its create overloads in turn.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

public object ViewModelCreator {

    /**
     * 从给定的Factory类中创建新的ViewModel
     *
     * @param factory  工厂类
     * @param modelClass 需要创建的VIewModel
     * @param extras 关联的ViewModelProvider extras
     */
    public fun <T : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: Extras
    ): T {
        /**
         * 当Factory未实现较新的create方法时，退回到旧的create方法
         */
        return try {
            // AbstractMethodError is thrown when the factory's class has no implementation of this
            // overload.
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // Each fallback tries an older signature.
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // In this last attempt the extras are dropped, and its AbstractMethodError is not
                // caught.
                factory.create(modelClass.java)
            }
        }
    }
}
