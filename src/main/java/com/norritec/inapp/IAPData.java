package com.norritec.inapp;

/** One in-app product: its title, store product id, thank-you text and whether it is bought. */
public final class IAPData {
    public final String title;
    public final String productId;
    public final String thanksText;
    public boolean purchased;

    public IAPData(String title, String productId, String thanksText) {
        this.title = title;
        this.productId = productId;
        this.thanksText = thanksText;
    }
}
