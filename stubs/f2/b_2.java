/*
 * Stand-in for the Google Play Billing client, which is not served here. It keeps a catalog of
 * product ids and formatted prices, as a store's console would, and the purchases the account
 * owns. It answers unpaid: a launched flow ends USER_CANCELED and a purchases query finds nothing,
 * unless test code added a purchase signed with a key of its own. Answers reach the project's
 * listeners on the main thread; a purchases query runs on the client's own executor.
 */
package f2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.tasks.ProductActions;
import app.billing.tasks.PurchaseActions;

import com.google.android.gms.internal.ads.d_2;
import com.google.firebase.crashlytics.internal.common.a0_2;

import connection.BillingConnectionListener;

import g5.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

public final class b_2 {
    /** Product id to formatted price; an id missing here comes back unfetched. */
    public static final Map<String, String> catalog = new ConcurrentHashMap<>();
    /** The purchases the account owns, until they are consumed. */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** The tokens acknowledged and consumed, in order. */
    public static final List<String> acknowledged = new CopyOnWriteArrayList<>();
    public static final List<String> consumed = new CopyOnWriteArrayList<>();
    /** When false the setup answers BILLING_UNAVAILABLE, as on a device without the store. */
    public static volatile boolean available = true;

    /** True while the client is connected to the service. */
    public boolean z;
    private final Context context;
    private final PurchaseActions purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public b_2(Context context, PurchaseActions purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    /** Connects; the listener hears the setup result. */
    public void f(BillingConnectionListener listener) {
        main.post(() -> {
            if (available) {
                executor = Executors.newSingleThreadExecutor();
                z = true;
            }
            listener.onBillingSetupFinished(new BillingResult(z ? 0 : 3));
        });
    }

    public boolean A() {
        return z;
    }

    /** Ends the connection. */
    public void c() {
        z = false;
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = null;
    }

    public Handler s() {
        return main;
    }

    /** The executor that purchases queries run on; null while not connected. */
    public ExecutorService g() {
        return executor;
    }

    /** The result given when a request cannot be sent: SERVICE_DISCONNECTED or ERROR. */
    public BillingResult k() {
        return new BillingResult(z ? 6 : -1);
    }

    public void D(int event, int operation, BillingResult result) {
        n_2.g("Billing operation " + operation + " failed with code " + result.a);
    }

    /** Queries product details from the catalog. */
    public void e(j_2 params, PurchaseActions listener) {
        final ArrayList<ProductDetails> found = new ArrayList<>();
        final ArrayList<String> unfetched = new ArrayList<>();
        for (Object product : params.a) {
            final String id = ((k_2) product).a;
            final String price = catalog.get(id);
            if (price == null) {
                unfetched.add(id);
            } else {
                found.add(new ProductDetails(id, price, context.getPackageName()));
            }
        }
        final BillingResult result = new BillingResult(z ? 0 : -1);
        main.post(() -> listener.handleProductDetailsResult(result, new l_2(found, unfetched)));
    }

    /**
     * Runs the query on the executor, and the timeout runnable instead when the query has not
     * finished in time; null when there is no executor to run it.
     */
    public static Future<?> h(Callable<?> query, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        if (executor == null) {
            return null;
        }
        final Future<?> future = executor.submit(query);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** Launches a purchase flow; the purchases listener hears how it ended. */
    public BillingResult d(Activity activity, d_2 flowParams) {
        if (!z) {
            return new BillingResult(-1);
        }
        final String productId = ((ProductDetailsParams) flowParams.c.get(0)).a.b.optString("productId");
        final ArrayList<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.a().contains(productId)) {
                bought.add(purchase);
            }
        }
        main.post(() -> purchasesListener.handlePurchasesResult(
                new BillingResult(bought.isEmpty() ? 1 : 0), bought.isEmpty() ? null : bought));
        return new BillingResult(0);
    }

    /** Acknowledges the purchase with the token in params.b. */
    public void a(a0_2 params, ProductActions listener) {
        final Purchase purchase = owned(params.b);
        if (purchase != null) {
            try {
                purchase.c.put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            acknowledged.add(params.b);
        }
        main.post(() -> listener.onAcknowledged(new BillingResult(purchase == null ? 8 : 0)));
    }

    /** Consumes the purchase with the token in params.b, so it is no longer owned. */
    public void b(a0_2 params, ProductActions listener) {
        final Purchase purchase = owned(params.b);
        if (purchase != null) {
            purchases.remove(purchase);
            consumed.add(params.b);
        }
        main.post(listener::onConsumed);
    }

    private static Purchase owned(String token) {
        for (Purchase purchase : purchases) {
            if (token.equals(purchase.c.optString("purchaseToken", purchase.c.optString("token")))) {
                return purchase;
            }
        }
        return null;
    }
}
