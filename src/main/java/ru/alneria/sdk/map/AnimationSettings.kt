/*
 * Exposes animation playback settings held by a native object. Every property getter and setter
 * forwards straight to a native method, so no value is cached on the Kotlin side. A null read or
 * written passes through as null. The only route from Kotlin to these settings is through the
 * properties, because the native accessors are private.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Настройки анимации.
 */
internal class AnimationSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The constructor is internal, so instances are made within this module by wrapping an
     * existing native pointer.
     */
    companion object;

    /**
     * Имя анимации.
     */
    var animationName: String?
        get() = _animationName()
        set(value) {
            // The value goes to native code as given, including null; this setter does no checks
            // of its own.
            _setAnimationName(value)
        }

    /**
     * Индекс анимации.
     */
    var animationIndex: Int?
        get() = _animationIndex()
        set(value) {
            _setAnimationIndex(value)
        }

    /**
     * Скорость воспроизведения анимации.
     */
    var animationSpeed: Float?
        get() = _animationSpeed()
        set(value) {
            _setAnimationSpeed(value)
        }

    /**
     * Количество повторов анимации.
     */
    var animationRepeatCount: Int?
        get() = _animationRepeatCount()
        set(value) {
            _setAnimationRepeatCount(value)
        }

    /**
     * Имя сцены.
     */
    var sceneName: String?
        get() = _sceneName()
        set(value) {
            _setSceneName(value)
        }

    /**
     * Индекс сцены.
     */
    var sceneIndex: Int?
        get() = _sceneIndex()
        set(value) {
            _setSceneIndex(value)
        }

    /**
     * These are the private native accessors behind the properties above, and each of the six
     * getters has a matching setter.
     */
    private external fun _animationName(): String?

    private external fun _animationIndex(): Int?

    private external fun _animationSpeed(): Float?

    private external fun _animationRepeatCount(): Int?

    private external fun _sceneName(): String?

    private external fun _sceneIndex(): Int?

    private external fun _setAnimationName(animationName: String?)

    private external fun _setAnimationIndex(animationIndex: Int?)

    private external fun _setAnimationSpeed(animationSpeed: Float?)

    private external fun _setAnimationRepeatCount(animationRepeatCount: Int?)

    private external fun _setSceneName(sceneName: String?)

    private external fun _setSceneIndex(sceneIndex: Int?)
}
