/*
 * Builds a PerfCore from seven injected providers. Each field holds one provider and is set once
 * in the constructor. get() asks every provider for its value and passes the values into a fresh
 * PerfCore, so each call creates a new instance. Whether dependencies are shared between instances
 * depends only on what the providers return.
 */
package perf.init;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import events.ClientEvent;

import deferred.DeferredProvider;

import gauges.GaugeRegistrar;

import transport.EventTransport;

import perfconfig.ConfigResolver;

import inject.Provider2;

public final class PerfProviderFactory
    implements Provider2 {

    public final Provider2<com.google.firebase.a_2> firebaseAppProvider;

    public final Provider2<DeferredProvider<ClientEvent>> logProvider;

    public final Provider2<GaugeRegistrar> gaugeRegistrarProvider;

    public final Provider2<DeferredProvider<EventTransport>>
        transportFactoryProvider;

    public final Provider2<RemoteConfigManager> remoteConfigProvider;

    public final Provider2<ConfigResolver> configResolverProvider;

    public final Provider2<SessionManager> sessionManagerProvider;

    /**
     * The class implements raw Provider2, so get() returns Object and callers must cast the result
     * to PerfCore.
     */
    @Override
    public Object get() {
        // Values are passed positionally in the order PerfCore's constructor expects, and each
        // provider's get() runs on every call, in the order listed.
        return new PerfCore(
            firebaseAppProvider.get(),
            logProvider.get(),
            gaugeRegistrarProvider.get(),
            transportFactoryProvider.get(),
            remoteConfigProvider.get(),
            configResolverProvider.get(),
            sessionManagerProvider.get());
    }

    public PerfProviderFactory(
        Provider2<com.google.firebase.a_2> firebaseAppProvider,
        Provider2<DeferredProvider<ClientEvent>> logProvider,
        Provider2<GaugeRegistrar> gaugeRegistrarProvider,
        Provider2<DeferredProvider<EventTransport>> transportFactoryProvider,
        Provider2<RemoteConfigManager> remoteConfigProvider,
        Provider2<ConfigResolver> configResolverProvider,
        Provider2<SessionManager> sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.logProvider = logProvider;
        this.gaugeRegistrarProvider = gaugeRegistrarProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configResolverProvider = configResolverProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }
}
