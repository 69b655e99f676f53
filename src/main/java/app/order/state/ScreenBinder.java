package app.order.state;

import app.factory2.CityCourierFormAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's CityCourierFormAnalyticsHandler (courier form analytics); each get() builds a new one from the providers current at that call.
 */
public final class ScreenBinder implements Factory<CityCourierFormAnalyticsHandler> {
    private final Provider<CityCourierFormAnalytics> analyticsProvider;

    public ScreenBinder(Provider<CityCourierFormAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static ScreenBinder create(Provider<CityCourierFormAnalytics> analyticsProvider) {
        return new ScreenBinder(analyticsProvider);
    }

    @Override
    public CityCourierFormAnalyticsHandler get() {
        return new CityCourierFormAnalyticsHandler(analyticsProvider.get());
    }
}
