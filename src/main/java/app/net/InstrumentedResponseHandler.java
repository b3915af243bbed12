/*
 * Wraps an HttpClient ResponseHandler so the completion time and status code, plus the content
 * length and type when NetworkUtils finds them, are recorded and the metrics built before the
 * delegate handles the response.
 */
package app.net;

import app.perf.metrics.NetworkMetricsBuilder;
import app.perf.timing.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final NetworkMetricsBuilder metrics;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> delegate,
                                       Timer timer,
                                       NetworkMetricsBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // The completion time is taken on entry, so time spent inside the delegate is not counted.
        metrics.setResponseCompletedTime(timer.getElapsedTime());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());

        // A null size means no length was found, and the payload size is left unset.
        Long responseSize = NetworkUtils.getResponseContentLength(response);
        if (responseSize != null) {
            metrics.setResponsePayloadSize(responseSize);
        }

        String responseContentType = NetworkUtils.getResponseContentType(response);
        if (responseContentType != null) {
            metrics.setResponseContentType(responseContentType);
        }
        metrics.build();

        // The metrics are already built, so an exception thrown by the delegate still propagates
        // with the record complete.
        return delegate.handleResponse(response);
    }

}
