package features;

import com.google.android.gms.common.Feature;

/** The features that the telemetry client asks of the service. */
public final class ApiFeatures {
    public static final Feature[] telemetryFeatures = {new Feature("CLIENT_TELEMETRY", 1)};
}
