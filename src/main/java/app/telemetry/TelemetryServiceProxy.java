/*
 * Wraps a remote binder as an IInterface, along with a descriptor and a kind; asBinder hands the
 * binder back, and no transactions are made through it here.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

/** The telemetry service's interface over a binder from another process. */
public final class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
