/*
 * Supplies one of four objects each time get() is called, chosen by providerId. Id 0 returns the
 * PerfConfigResolver singleton, 1 the shared registrar, 2 the RemoteConfigManager singleton, and
 * any other id the transport provider from PerfDependencies. Each result passes through
 * Objects.requireNonNull, so a null value throws NullPointerException with the @Provides message
 * instead of reaching the caller.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;

import app.config.PerfConfigResolver;

import app.inject.Provider2;

public final class PerfProviderFactory implements Provider2 {

  public final int providerId;
  public final PerfDependencies dependencies;

  public PerfProviderFactory(PerfDependencies dependencies, int providerId) {
    this.providerId = providerId;
    // Every branch stores the same dependencies, so providerId matters only in get().
    switch (providerId) {
      case 0:
        this.dependencies = dependencies;
        break;
      case 1:
        this.dependencies = dependencies;
        break;
      case 2:
        this.dependencies = dependencies;
        break;
      case 3:
        this.dependencies = dependencies;
        break;
      default:
        this.dependencies = dependencies;
        break;
    }
  }

  @Override
  public Object get() {
    switch (providerId) {
      case 0:
        return Objects.requireNonNull(
                PerfConfigResolver.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
      case 1:
        return Objects.requireNonNull(
                dependencies.settings, "Cannot return null from a non-@Nullable @Provides method");
      case 2:
        return Objects.requireNonNull(
                RemoteConfigManager.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
      // Id 3, higher ids and negative ids all end up in this branch.
      default:
        return Objects.requireNonNull(
                dependencies.transportProvider,
                "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
