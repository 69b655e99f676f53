package com.obsazo.taxi.rides.core.data.data.appsectors.driver

import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

/**
 * Модуль занимается рейтингом водителей
 */
class DriverAppRatingSectorData : AppSectorData()
