// Plain stand-in for Play Billing's BillingClient (BillingClientImpl), not rebuilt: it connects and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.AcknowledgeResponseListener;
import unnamed.BillingCallbackHolder;
import unnamed.PendingPurchasesParams;
import unnamed.PurchaseAckParams;
import unnamed.PurchasesUpdatedListener;
import unnamed.ServiceConnectionFactory;
import unnamed.SettingsChangeListener;

public class a {
    public static final int OK = 0, USER_CANCELED = 1;
    private static List<Purchase> purchases = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    public a(String version, PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener, ServiceConnectionFactory connections, BillingCallbackHolder callbacks, ExecutorService executor) {
        this.listener = listener;
    }

    public a(String version, PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener, ServiceConnectionFactory connections, BillingCallbackHolder callbacks) {
        this.listener = listener;
    }

    /** Tests only: the purchases the store answers with (none by default). */
    public static void setPurchases(List<Purchase> list) {
        purchases = list;
    }

    /** startConnection: always set up. */
    public void e(SettingsChangeListener stateListener) {
        // Answers at once on the calling thread; the library calls back only after binding to the
        // billing service.
        stateListener.onBillingSetupFinished(OK);
    }

    public List<Purchase> queryPurchases(String productType) {
        return new ArrayList<>(purchases);
    }

    /** The flow ends without a purchase (cancelled) unless a test set some. */
    public void launchBillingFlow(Activity activity, String productId) {
        // Answers at once with no purchase screen, which the library shows before calling the
        // listener.
        listener.onPurchasesUpdated(purchases.isEmpty() ? USER_CANCELED : OK, queryPurchases("inapp"));
    }

    /** acknowledgePurchase */
    public void a(PurchaseAckParams params, AcknowledgeResponseListener ackListener) {
        ackListener.onAcknowledgePurchaseResponse(OK);
    }
}
