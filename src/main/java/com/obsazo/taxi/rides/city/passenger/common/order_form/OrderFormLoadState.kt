package com.obsazo.taxi.rides.city.passenger.common.order_form

import android.os.Parcelable

//***********************************
//*
//*   OrderFormLoadState - состояние загрузки данных при создании заказа
//*
//***********************************

abstract class OrderFormLoadState : Parcelable
