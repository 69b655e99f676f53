/*
 * Abstract LiveData subclass with no members of its own; AppendLiveData builds on it.
 */
package com.obsazo.taxi.rides.core.common.mvvm;

import androidx.lifecycle.LiveData;

public abstract class BaseLiveData<T> extends LiveData<T> {
}
