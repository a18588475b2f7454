/*
 * Connects to the Google Play services client telemetry service as a GmsClient. It supplies the
 * service id, descriptor, start action and required features that the base class needs to connect.
 * The base class calls these overrides while connecting, and createServiceInterface turns the
 * returned binder into a TelemetryServiceProxy. The options are held but add nothing to the
 * service request.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.util.Objects;

import features.ApiFeatures;
import listener.ConnectionListener;
import options.TelemetryOptions;

public final class TelemetryClient extends GmsClient {
    public final TelemetryOptions options;
    public TelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionListener connectedListener, ConnectionListener connectionFailedListener) {
        // 270 is the service id handed to GmsClient. The two listeners receive connection success
        // and connection failure.
        super(context, looper, 270, clientSettings, connectedListener, connectionFailedListener);
        this.options = options;
    }
    @Override
    public final int getMinApkVersion() {
        // Minimum Play services APK version that the base class checks before connecting.
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // queryLocalInterface returns an object only when the service lives in this process.
        // Otherwise a new proxy wraps the remote binder.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
    @Override
    public final Feature[] getApiFeatures() {
        return ApiFeatures.telemetryFeatures;
    }
    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // Fails at once if options is null. Otherwise no extra arguments are sent, because the
        // Bundle is empty.
        Objects.requireNonNull(options);
        return new Bundle();
    }
    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor used in createServiceInterface().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action that the base class uses to start and bind the service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
