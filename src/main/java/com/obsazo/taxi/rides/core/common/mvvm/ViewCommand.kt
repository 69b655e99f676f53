package com.obsazo.taxi.rides.core.common.mvvm

/**
 * Сигнализирует View о любом действии.
 */
interface ViewCommand
