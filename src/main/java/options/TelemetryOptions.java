package options;

/** Options of the telemetry client: the API it logs for, if any. */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
