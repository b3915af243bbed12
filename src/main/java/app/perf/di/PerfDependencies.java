/*
 * Holds the app instance, the gauge registrar and two deferred providers in final fields, so that
 * the provider factories can hand them out on request.
 */
package app.perf.di;

import app.events.ClientEvent;

import app.providers.DeferredProvider;

import app.registrar.GaugeRegistrar;

import app.transport.EventTransport;

/**
 * Agrupa as dependências entregues pelas fábricas de providers de desempenho.
 */
public class PerfDependencies {
  public final com.google.firebase.a_2 firebaseApp;
  public final GaugeRegistrar settings;
  public final DeferredProvider<ClientEvent> eventTransport;
  public final DeferredProvider<EventTransport> transportProvider;

  public PerfDependencies(
          com.google.firebase.a_2 firebaseApp,
          GaugeRegistrar settings,
          DeferredProvider<ClientEvent> eventTransport,
          DeferredProvider<EventTransport> transportProvider) {
    // Arguments are stored as given, with no null checks. A null field is rejected only when a
    // factory's get() requests it through Objects.requireNonNull.
    this.firebaseApp = firebaseApp;
    this.settings = settings;
    this.eventTransport = eventTransport;
    this.transportProvider = transportProvider;
  }
}
