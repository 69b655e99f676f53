/*
 * Abstract base type with no fields, methods or behaviour of its own.
 */
package com.obsazo.taxi.rides.core.data.data;

public abstract class BaseDataModel {
}
