package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.appcompat.app.j0_2;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for Play services' GmsClient: keeps what it was created with; a subclass names the
 * service (r, s), makes its interface from a binder (o) and lists its features (p). connect()
 * takes the binder that a test hands in, since no Play services run here.
 */
public abstract class a_2 {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final j0_2 settings;
    public final Object connectedListener;
    public final Object failedListener;
    public IInterface service;

    protected a_2(Context context, Looper looper, int serviceId, j0_2 settings, Object connectedListener, Object failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public void connect(IBinder binder) {
        service = o(binder);
    }

    public abstract int n();

    public abstract IInterface o(IBinder binder);

    public abstract Feature[] p();

    public abstract Bundle q();

    public abstract String r();

    public abstract String s();

    public abstract boolean t();
}
