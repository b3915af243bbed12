/*
 * On initialization, reads PerfCore.logger, calls a_2.b() and its a(), then looks up PerfCore
 * through d, keeping none of the results.
 */
package perf.init;

import appstate.Initializer;

import perf.log.PerfLogger;

public final class PerfInitCallback implements Initializer.InitCallback {

    @Override
    public void onInitialized() {
        PerfLogger logger = PerfCore.logger;
        com.google.firebase.a_2 firebaseApp = com.google.firebase.a_2.b();
        firebaseApp.a();
        PerfCore perfCore = firebaseApp.d.a(PerfCore.class);
    }
}
