package com.norritec.inapp;

/** A row of the in-app list: the product, its title and whether it can be tapped. */
public final class DemoData {
    public IAPData iapData;
    public String title;
    public boolean enabled;
}
