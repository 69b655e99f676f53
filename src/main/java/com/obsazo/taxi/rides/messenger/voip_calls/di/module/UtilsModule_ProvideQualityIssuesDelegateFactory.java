/*
 * Supplies a QualityIssueDelegate from UtilsModule.INSTANCE with no inputs. One shared factory
 * instance serves every caller.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideQualityIssuesDelegateFactory implements Factory<QualityIssueDelegate> {
  @Override
  public QualityIssueDelegate get() {
    return provideQualityIssuesDelegate();
  }

  public static UtilsModule_ProvideQualityIssuesDelegateFactory create() {
    // Returns the holder's single factory. The delegate is still fetched anew from the module on
    // every get().
    return InstanceHolder.INSTANCE;
  }

  public static QualityIssueDelegate provideQualityIssuesDelegate() {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideQualityIssuesDelegate());
  }

  private static final class InstanceHolder {
    private static final UtilsModule_ProvideQualityIssuesDelegateFactory INSTANCE = new UtilsModule_ProvideQualityIssuesDelegateFactory();
  }
}
