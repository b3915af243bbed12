/*
 * Wraps an HttpURLConnection and records request and response data into a NetworkMetricsBuilder as
 * the connection is used. The first call to connect or prepareRequest resets the shared Timer and
 * stores the request start time. prepareRequest runs at the start of the content, stream, response
 * code and message accessors. Streams from the content and stream accessors are wrapped in
 * InstrumentedInputStream with the same metrics and timer, while non-stream content completes and
 * builds the record at once. When a guarded connection call throws IOException, the completion
 * time is recorded, NetworkUtils.reportFailure receives the metrics and the exception is rethrown.
 */
package app.net;

import android.util.Log;

import perf.log.PerfLogger;
import app.perf.metrics.NetworkMetricsBuilder;
import app.perf.timing.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;
import java.util.Objects;

public class InstrumentedConnection {
    /**
     * Shared PerfLogger; here it only decides whether getErrorStream writes its debug message.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final HttpURLConnection connection;
    /**
     * Stays -1 until prepareRequest or connect first runs; after that it is never reset, so later
     * calls keep the first start time.
     */
    public long requestStartTime = -1L;               // timestamp at which the request started
    public long responseTime = -1L;               // elapsed time when the response was first requested

    /* Various metadata to be collected */
    public final NetworkMetricsBuilder metrics;
    /**
     * The same Timer is handed to every stream wrapper, so their times are measured from the reset
     * done at request start.
     */
    public final Timer timer;

    public InstrumentedConnection(HttpURLConnection connection, Timer timer, NetworkMetricsBuilder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is recorded at construction, so even a request that fails before prepareRequest
        // carries it.
        metrics.setUrl(connection.getURL().toString());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality, hashCode and toString all defer to the wrapped connection.
        return connection.equals(obj);
    }

    /**
     * Starts the request timer if needed and records the HTTP method of this request.
     */
    public final void prepareRequest() {
        // Start request timer if it has not yet started.
        if (requestStartTime == -1L) {
            // Resetting restarts the clock, so every later getElapsedTime is measured from this
            // point.
            timer.reset();
            requestStartTime = timer.startTime;
            metrics.setRequestStartTime(requestStartTime);
        }

        // getRequestMethod reads the method straight from the wrapped connection.
        String httpMethod = getRequestMethod();
        if (httpMethod != null) {
            metrics.setHttpMethod(httpMethod);
        } else {
            // Without an explicit method, POST is assumed when output is enabled, otherwise GET.
            if (isDoOutput()) {
                metrics.setHttpMethod("POST");
            } else {
                metrics.setHttpMethod("GET");
            }
        }
    }

    public boolean isDoOutput() {
        return connection.getDoOutput();
    }

    public void connect() throws IOException {
        // Same one-time start as prepareRequest, but no HTTP method is recorded here.
        if (requestStartTime == -1L) {
            timer.reset();
            requestStartTime = timer.startTime;
            metrics.setRequestStartTime(requestStartTime);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            // The completion time is set before reportFailure so the failure record has it;
            // rethrowing keeps the caller's error handling unchanged.
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
    }

    public Object getContent() throws IOException {
        prepareRequest();
        // getResponseCode makes HttpURLConnection send the request if it has not yet been sent;
        // this call sits outside the try block below.
        metrics.setResponseCode(connection.getResponseCode());
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
        // For a stream, this branch sets neither the payload size nor the completion time; the
        // wrapper receives the metrics and timer instead.
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            content = new InstrumentedInputStream((InputStream) content, metrics, timer);
        } else {
            metrics.setResponseContentType(connection.getContentType());
            // getContentLength gives -1 when the length is unknown, and that value is recorded as
            // it is.
            metrics.setResponsePayloadSize(connection.getContentLength());
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            metrics.build();
        }

        return content;
    }

    /**
     * Same flow as getContent, except the requested types are passed to getContent(Class[]).
     */
    public Object getContentWithTypes(Class[] types) throws IOException {
        prepareRequest();


        metrics.setResponseCode(connection.getResponseCode());
        Object content;
        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            content = new InstrumentedInputStream((InputStream) content, metrics, timer);
        } else {
            metrics.setResponseContentType(connection.getContentType());
            metrics.setResponsePayloadSize(connection.getContentLength());
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            metrics.build();
        }

        return content;
    }

    public InputStream getErrorStream() {
        prepareRequest();

        // This method declares no IOException, so a failed response code read is only logged when
        // the logger is enabled, and no failure is reported.
        try {
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            if (logger.enabled) {
                Objects.requireNonNull(logger.logWrapper);
                Log.d("FirebasePerformance", "IOException thrown trying to obtain the response code");
            }
        }
        InputStream stream = connection.getErrorStream();
        // HttpURLConnection returns null when there is no error body, and null is passed back
        // unwrapped.
        if (stream != null) {
            stream =
                    new InstrumentedInputStream(stream, metrics, timer);
        }
        return stream;
    }

    public InputStream getInputStream() throws IOException {
        prepareRequest();

        metrics.setResponseCode(connection.getResponseCode());
        // The content type is recorded before the stream is opened, so it is present even when
        // getInputStream throws.
        metrics.setResponseContentType(connection.getContentType());
        try {
            InputStream stream = connection.getInputStream();
            return new InstrumentedInputStream(stream, metrics, timer);
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
    }

    /**
     * prepareRequest is not called here, so opening the output stream alone neither starts the
     * timer nor records the method.
     */
    public OutputStream getOutputStream() throws IOException {
        try {
            return new InstrumentedOutputStream(connection.getOutputStream(), metrics, timer);
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
    }

    /**
     * Only failure reporting is added; the permission is returned unchanged.
     */
    public Permission getPermission() throws IOException {
        try {
            return connection.getPermission();
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
    }

    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public int getResponseCode() throws IOException {
        prepareRequest();

        // Only the first of getResponseCode or getResponseMessage sets the response-initiated
        // time, measured as elapsed time since the start reset.
        if (responseTime == -1L) {
            responseTime = timer.getElapsedTime();
            metrics.setResponseInitiatedTime(responseTime);
        }

        int val;
        try {
            val = connection.getResponseCode();
            metrics.setResponseCode(val);
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }

        return val;
    }

    public String getResponseMessage() throws IOException {
        prepareRequest();

        if (responseTime == -1L) {
            responseTime = timer.getElapsedTime();
            metrics.setResponseInitiatedTime(responseTime);
        }

        String response;
        try {
            response = connection.getResponseMessage();
            // The response code is read after the message and recorded too, inside the same
            // failure guard.
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            metrics.setResponseCompletedTime(timer.getElapsedTime());
            NetworkUtils.reportFailure(metrics);
            throw e;
        }
        return response;
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    @Override
    public String toString() {
        return connection.toString();
    }
}
