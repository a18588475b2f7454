package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for Play services' GmsClient: keeps what it was created with; a subclass names the
 * service and its start action, makes its interface from a binder and lists its features. connect()
 * takes the binder that a test hands in, since no Play services run here.
 */
public abstract class GmsClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings settings;
    public final Object connectedListener;
    public final Object failedListener;
    public IInterface service;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, Object connectedListener, Object failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public void connect(IBinder binder) {
        service = createServiceInterface(binder);
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    public abstract Bundle getGetServiceRequestExtraArgs();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean getUseDynamicLookup();
}
