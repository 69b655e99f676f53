package com.obsazo.taxi.rides.city.passenger.common.order_form

import android.os.Parcelable

//***********************************
//*
//*   OrderFormWaypoints - состояние маршрута для показа в OrderForm
//*
//***********************************

abstract class OrderFormWaypoints : Parcelable
