/*
 * Drives CourtSixPlayBilling against the test store in b_2, whose static catalog, purchase,
 * acknowledged and consumed lists and available flag every test resets. It checks the queued
 * messages, flattened as kind:state:productId:price. Connecting reports Loading, each catalog
 * price, Available and the no-ads status. A purchase is credited, owned or pending only with a
 * SHA1withRSA signature from the key given at construction and with this app's package. Finish
 * consumes, recover queries again, refresh reconnects, and dispose stops every message.
 */
package com.jalmeria.courtsix.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.tasks.ProductActions;

import com.jalmeria.courtsix.CourtSixGameActivity;

import f2.BillingResult;
import f2.Purchase;
import f2.b_2;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourtSixPlayBillingTest {
    /**
     * Messages right after a connect with no purchases: b is configured but not in the catalog, so
     * it gets no product event, and x, the no-ads id, ends revoked because nothing owns it.
     */
    private static final List<String> CONNECTED = List.of("state:Loading::", "product::a:$1.00", "product::x:$3.00", "state:Available::", "noads:revoked:x:");

    private KeyPair storeKey;
    private CourtSixPlayBilling billing;

    @Before
    public void connect() throws Exception {
        // The store's lists and flag are static and outlive a test, so each test resets them
        // first.
        b_2.catalog.clear();
        b_2.purchases.clear();
        b_2.acknowledged.clear();
        b_2.consumed.clear();
        b_2.available = true;
        // The store knows a and the no-ads id x, not b.
        b_2.catalog.put("a", "$1.00");
        b_2.catalog.put("x", "$3.00");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit key per test; start hands its public half, base64-encoded in X.509
        // form, to the billing object, which checks purchase signatures against it.
        generator.initialize(1024);
        storeKey = generator.generateKeyPair();
    }

    private CourtSixPlayBilling start() throws Exception {
        CourtSixGameActivity activity = Robolectric.setupActivity(CourtSixGameActivity.class);
        // g7 is the generation tag every event must echo (see events); a and b are the ids that
        // get credited and consumed, and x is the no-ads id.
        billing = new CourtSixPlayBilling(activity, Base64.getEncoder().encodeToString(storeKey.getPublic().getEncoded()), "g7", "a,b", "x");
        settle();
        return billing;
    }

    /** Runs the main looper and the client's query executor until both are idle. */
    private void settle() throws Exception {
        // Three rounds because work moves between threads: a query on the client's executor can
        // post its answer to the main looper, and that answer can submit more work.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Blocking on an empty task submitted to the client's executor lets tasks queued ahead
            // of it run first when that executor runs tasks in order.
            if (billing.billingClient != null && billing.billingClient.g() != null) {
                billing.billingClient.g().submit(() -> { }).get();
            }
        }
    }

    /** Every queued event as kind:state:productId:price, with the transaction id after a space when set. */
    private List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (String message = billing.poll(); !message.isEmpty(); message = billing.poll()) {
            JSONObject json = new JSONObject(message);
            // Every message must carry the generation passed at construction.
            assertEquals("g7", json.getString("generation"));
            String transaction = json.getString("transactionId");
            // For example, a credit for a with token t1 flattens to "credit::a: google-play:t1",
            // with empty state and price.
            events.add(json.getString("kind") + ":" + json.getString("state") + ":" + json.getString("productId") + ":" + json.getString("price") + (transaction.isEmpty() ? "" : " " + transaction));
        }
        return events;
    }

    /** Adds a purchase the store signed, as if the user had paid. */
    private void owns(String productId, String token, int purchaseState, String packageName, KeyPair signer) throws Exception {
        // purchaseState is passed through so tests can vary it; the pending test uses 4.
        String json = new JSONObject().put("packageName", packageName).put("productId", productId).put("purchaseToken", token)
                .put("purchaseState", purchaseState).put("quantity", 1).put("acknowledged", false).toString();
        // Signed with SHA1withRSA over the UTF-8 bytes of exactly this JSON string, which the
        // Purchase stores next to the signature.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signer.getPrivate());
        signature.update(json.getBytes(StandardCharsets.UTF_8));
        b_2.purchases.add(new Purchase(json, Base64.getEncoder().encodeToString(signature.sign())));
    }

    private void owns(String productId, String token) throws Exception {
        // The default: a purchase in state 0 for this app's package, signed with storeKey, the key
        // start hands to the billing object.
        owns(productId, token, 0, "com.jalmeria.courtsix", storeKey);
    }

    private List<String> buy(String productId) throws Exception {
        billing.purchase(productId);
        settle();
        return events();
    }

    @Test
    public void connectingListsKnownPricesThenAvailableAndRevokesUnownedNoAds() throws Exception {
        start();
        assertEquals(CONNECTED, events());
        // Once everything is drained, poll gives an empty string, not null.
        assertEquals("", billing.poll());
    }

    @Test
    public void ownedNoAdsIsNotRevokedOnConnect() throws Exception {
        owns("x", "tx");
        start();
        assertEquals(List.of("state:Loading::", "product::a:$1.00", "product::x:$3.00", "state:Available::", "noads:owned:x:"), events());
    }

    @Test
    public void refreshReconnectsWhenNotConnectedAndRecoverRequeriesWhenConnected() throws Exception {
        // With the store unavailable, setup fails, so only Loading then Unavailable appear.
        b_2.available = false;
        start();
        assertEquals(List.of("state:Loading::", "state:Unavailable::"), events());

        b_2.available = true;
        // refresh on an unconnected client starts a new connection, which yields the same messages
        // as a first connect.
        billing.refresh();
        settle();
        assertEquals(CONNECTED, events());

        // recover while connected only queries purchases again, so only the no-ads status repeats.
        billing.recover();
        settle();
        assertEquals(List.of("noads:revoked:x:"), events());
    }

    @Test
    public void unpaidPurchasesAreCanceled() throws Exception {
        start();
        events();
        // With no purchase in the store, a buy ends Canceled; for the no-ads id, a canceled no-ads
        // status comes before that state.
        assertEquals(List.of("state:Loading::", "state:Canceled::"), buy("a"));
        assertEquals(List.of("state:Loading::", "noads:canceled:x:", "state:Canceled::"), buy("x"));
    }

    @Test
    public void unknownProductIsUnavailableAndDetailsAreQueriedAgain() throws Exception {
        start();
        events();
        // b is configured but not in the catalog: the buy is refused as Unavailable at once, with
        // no Loading, and details are queried again, relisting the prices and Available.
        assertEquals(List.of("state:Unavailable::", "product::a:$1.00", "product::x:$3.00", "state:Available::"), buy("b"));
    }

    @Test
    public void aSecondPurchaseWhileAFlowIsInProgressIsDropped() throws Exception {
        start();
        events();
        // This call's flow is never read on its own; buy's second call is dropped, so only one
        // Loading and one Canceled appear in total.
        billing.purchase("a");
        assertEquals(List.of("state:Loading::", "state:Canceled::"), buy("a"));
    }

    @Test
    public void signedPurchaseIsCreditedAndFinishConsumesItOnce() throws Exception {
        start();
        events();
        owns("a", "t1");
        // The credit's transaction id is the purchase token prefixed with "google-play:", and it
        // is the value finish takes.
        assertEquals(List.of("state:Loading::", "credit::a: google-play:t1", "state:Available::"), buy("a"));

        billing.finish("google-play:t1");
        // Finishing the same id twice consumes once: consumed holds t1 a single time, and the
        // purchase has left the store.
        billing.finish("google-play:t1");
        settle();
        assertEquals(List.of("t1"), b_2.consumed);
        assertTrue(b_2.purchases.isEmpty());
    }

    @Test
    public void signedNoAdsIsOwnedAndAcknowledgedOnce() throws Exception {
        start();
        events();
        owns("x", "tx");
        // An owned no-ads purchase reports owned, then Available, and is acknowledged; the recover
        // below queries again, yet acknowledged still lists tx once.
        assertEquals(List.of("state:Loading::", "noads:owned:x:", "state:Available::"), buy("x"));
        billing.recover();
        settle();
        assertEquals(List.of("noads:owned:x:"), events());
        assertEquals(List.of("tx"), b_2.acknowledged);

        // A failed acknowledge forgets the token, so the next query sends it again.
        new ProductActions(billing, "tx").onAcknowledged(new BillingResult(6));
        settle();
        // 6 is a nonzero result code, and the acknowledge handling in k_2 removes the token on any
        // nonzero code.
        assertTrue(billing.acknowledgedTokens.isEmpty());
    }

    @Test
    public void pendingPurchaseIsReportedPending() throws Exception {
        start();
        events();
        owns("x", "tp", 4, "com.jalmeria.courtsix", storeKey);
        // purchaseState 4 gives a pending no-ads status and a Pending state instead of ownership.
        assertEquals(List.of("state:Loading::", "noads:pending:x:", "state:Pending::"), buy("x"));
    }

    @Test
    public void badSignatureOrAnotherPackageIsUnavailable() throws Exception {
        start();
        events();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // Signed by a freshly generated key, not storeKey, so verification fails and the purchase
        // is refused as Unavailable.
        owns("a", "forged", 0, "com.jalmeria.courtsix", generator.generateKeyPair());
        assertEquals(List.of("state:Loading::", "state:Unavailable::"), buy("a"));

        // Cleared so the forged purchase does not answer the next query.
        b_2.purchases.clear();
        // Correct signature but another package name, which is refused too.
        owns("a", "elsewhere", 0, "com.example.other", storeKey);
        assertEquals(List.of("state:Loading::", "state:Unavailable::"), buy("a"));
    }

    @Test
    public void disposeEndsTheConnectionAndSendsNothingMore() throws Exception {
        start();
        billing.dispose();
        settle();
        // The messages from start were never drained, so an empty poll shows that dispose
        // discarded them as well.
        assertEquals("", billing.poll());
        assertNull(billing.billingClient);
        assertTrue(billing.productDetailsById.isEmpty() && billing.purchasesByToken.isEmpty());

        // After dispose, refresh and purchase queue nothing.
        billing.refresh();
        billing.purchase("a");
        settle();
        assertEquals("", billing.poll());
    }
}
