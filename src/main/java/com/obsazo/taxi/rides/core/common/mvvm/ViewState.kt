package com.obsazo.taxi.rides.core.common.mvvm

/**
 * ViewState сигнализирует view о том, что ей нужно перерисоваться с обновленным state
 */
interface ViewState
