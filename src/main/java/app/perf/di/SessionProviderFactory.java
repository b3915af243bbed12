/*
 * Supplies one object per call to get(), chosen by providerId. Id 0 returns the app instance from
 * PerfDependencies, 1 returns the deferred ClientEvent provider, and any other id returns the
 * SessionManager singleton. Each value is checked with Objects.requireNonNull, so a null throws
 * NullPointerException.
 */
package app.perf.di;

import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;

import app.inject.Provider2;

public final class SessionProviderFactory implements Provider2 {

  public final int providerId;
  public final PerfDependencies dependencies;

  public SessionProviderFactory(PerfDependencies dependencies, int providerId) {
    this.providerId = providerId;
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
                dependencies.firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
      case 1:
        return Objects.requireNonNull(
                dependencies.eventTransport,
                "Cannot return null from a non-@Nullable @Provides method");
      // Ids 2 and 3, along with any other value, share this branch, just as the constructor stores
      // dependencies the same way for every id.
      default:
        return Objects.requireNonNull(
                SessionManager.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
