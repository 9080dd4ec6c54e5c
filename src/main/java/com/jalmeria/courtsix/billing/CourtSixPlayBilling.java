/*
 * Connects Google Play billing to a caller that polls for JSON strings. Public entry points post
 * task objects to the activity's UI thread. Connection, product and purchase handling add event
 * messages tagged with the generation string to a concurrent queue, and poll removes them one at a
 * time. After dispose sets the volatile disposed flag, runOnUiThread drops queued actions and
 * enqueueEvent adds nothing. resolvePurchaseState checks each purchase's RSA signature against
 * publicKey before turning it into a credit or no-ads event, and returns Available, Pending or
 * Unavailable.
 */
package com.jalmeria.courtsix.billing;

import android.app.Activity;

import app.billing.tasks.BillingDispatchTask;
import app.billing.tasks.ProductTask;
import app.billing.tasks.ProductActions;
import app.billing.tasks.PurchaseActions;

import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.google.firebase.crashlytics.internal.common.a0_2;

import connection.BillingConnectionListener;

import dispatch.IndexedTask;

import f2.b_2;
import f2.BillingResult;
import f2.Purchase;
import f2.j_2;
import f2.k_2;

import g5.n_2;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import l4.e1_2;

import org.json.JSONArray;
import org.json.JSONObject;

import z4.l0_2;

public final class CourtSixPlayBilling
{
	public final Activity activity;
	public final String publicKey;
	public final String generation;
	public final String noAdsProductId;
	public final String[] productIds;
	/**
	 * Holds serialized JSON events; each poll call takes at most one.
	 */
	public final ConcurrentLinkedQueue<String> messageQueue = new ConcurrentLinkedQueue<>();
	public final HashMap productDetailsById = new HashMap<>();
	public final HashMap purchasesByToken = new HashMap<>();
	public final HashSet knownTokens = new HashSet<>();
	/**
	 * A false result from add stops a second acknowledge request for the same token.
	 */
	public final HashSet<String> acknowledgedTokens = new HashSet<>();
	public String pendingProductId = "";
	public b_2 billingClient;
	public boolean loading;
	public boolean connected;
	public boolean purchasesQueried;
	public boolean flowInProgress;
	/**
	 * Volatile, so the value that dispose writes is seen by runOnUiThread and enqueueEvent on
	 * other threads.
	 */
	public volatile boolean disposed;

	public CourtSixPlayBilling(Activity activity, String publicKey, String generation, String productIds, String noAdsProductId)
	{
		this.activity = activity;
		this.publicKey = publicKey;
		this.generation = generation;
		this.noAdsProductId = noAdsProductId;
		// The split does not trim, and the no-ads id goes last unless it is empty; for example
		// "a,b" with "x" gives [a, b, x].
		ArrayList<String> ids = new ArrayList<>(Arrays.asList(productIds.split(",")));
		if (!noAdsProductId.isEmpty())
		{
			ids.add(noAdsProductId);
		}

		this.productIds = ids.toArray(new String[0]);
		runOnUiThread(new IndexedTask(this, 15, activity));
	}

	public String poll()
	{
		String message = messageQueue.poll();
		// Returns an empty string instead of null when nothing is queued.
		return message == null ? "" : message;
	}

	public void refresh()
	{
		runOnUiThread(new BillingDispatchTask(this, 0));
	}

	public void recover()
	{
		runOnUiThread(new BillingDispatchTask(this, 2));
	}

	public void purchase(String productId)
	{
		runOnUiThread(new ProductTask(this, productId, 1));
	}

	public void finish(String productId)
	{
		runOnUiThread(new ProductTask(this, productId, 2));
	}

	public void dispose()
	{
		// The flag is set and the queue cleared before the task is posted. This post calls
		// activity.runOnUiThread directly, because the local runOnUiThread would now drop it.
		disposed = true;
		messageQueue.clear();
		activity.runOnUiThread(new BillingDispatchTask(this, 1));
	}

	public final void startConnection()
	{
		// Returns quietly while an attempt is in flight or before billingClient has been assigned.
		if (loading || billingClient == null)
		{
			return;
		}

		// An already connected client skips reconnecting and runs both queries.
		if (connected)
		{
			queryProductDetails();
			queryPurchases();
			return;
		}

		// Setting loading before the connect call makes a second startConnection during the
		// attempt return early.
		loading = true;
		enqueueState("Loading");
		billingClient.f(new BillingConnectionListener(1, this));
	}

	public final void queryProductDetails()
	{
		ArrayList<k_2> products = new ArrayList<>();
		for (String id : productIds)
		{
			a0_2 product = new a0_2(4);
			product.b = id;
			// A null id aborts the whole query with a logged message and sends no request.
			if (id == null)
			{
				n_2.g("Product id must be provided.");
				return;
			}

			products.add(new k_2(product));
		}

		j_2 query = new j_2();
		if (products.isEmpty())
		{
			n_2.g("Product list cannot be empty.");
			return;
		}

		// Every requested product is an in-app product.
		HashSet<String> productTypes = new HashSet<>();
		for (int i = 0; i < products.size(); i++)
		{
			productTypes.add("inapp");
		}

		if (productTypes.size() > 1)
		{
			n_2.g("All products should be of the same product type.");
			return;
		}

		// Assigns and tests in one step; a null list ends the query before anything is sent.
		if ((query.a = s_2.l(products)) == null)
		{
			n_2.g("Product list must be set to a non empty list.");
			return;
		}

		j_2 params = new j_2();
		params.a = query.a;
		billingClient.e(params, new PurchaseActions(this));
	}

	public final void queryPurchases()
	{
		// Once the flag is set, later calls do nothing.
		if (purchasesQueried)
		{
			return;
		}

		purchasesQueried = true;
		PurchaseActions listener = new PurchaseActions(this);
		// If b_2.h returns null, the listener receives the billingClient.k result with w_2.e
		// directly.
		if (b_2.h(new d3.n_2(billingClient, listener), 30000L, new l0_2(billingClient, 8, listener), billingClient.s(), billingClient.g()) == null)
		{
			BillingResult result = billingClient.k();
			billingClient.D(25, 9, result);
			listener.handlePurchasesQueryResult(result, w_2.e);
		}
	}

	public final String resolvePurchaseState(List<Purchase> purchases)
	{
		// A null list is reported as Available.
		if (purchases == null)
		{
			return "Available";
		}

		String state = "Available";
		for (Purchase purchase : purchases)
		{
			JSONObject json = purchase.c;
			// A purchaseState of 4 marks the result Pending and skips verification for that
			// purchase; a missing field reads as 1.
			if (json.optInt("purchaseState", 1) == 4)
			{
				state = "Pending";
				continue;
			}

			// A quantity other than one, a product count other than one, or a product outside
			// productIds skips the purchase without changing state.
			if (json.optInt("purchaseState", 1) == 4 || json.optInt("quantity", 1) != 1 || purchase.a().size() != 1 || !Arrays.asList(productIds).contains(purchase.a().get(0)))
			{
				continue;
			}

			String packageName = activity.getPackageName();
			e1_2 receipt = null;
			try
			{
				// Check the purchase signature against the app's public key before trusting its data.
				Signature signature = Signature.getInstance("SHA1withRSA");
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				signature.initVerify(keyFactory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
				signature.update(purchase.a.getBytes(StandardCharsets.UTF_8));
				// The labeled block lets a failed product-list check jump past receipt creation,
				// so receipt stays null.
				verify:
				if (signature.verify(Base64.getDecoder().decode(purchase.b)))
				{
					JSONObject data = new JSONObject(purchase.a);
					// getString and getInt throw when a key is missing, and the catch below turns
					// that into a null receipt.
					if (packageName.equals(data.getString("packageName")) && data.getInt("purchaseState") == 0 && data.optInt("quantity", 1) == 1)
					{
						String receiptProductId = data.optString("productId", "");
						JSONArray receiptProductIds = data.optJSONArray("productIds");
						if (receiptProductIds != null)
						{
							// A productIds array must hold exactly one entry, and any productId
							// field must match it; for example productId "a" with ["b"] fails.
							if (receiptProductIds.length() != 1)
							{
								break verify;
							}

							String listedProductId = receiptProductIds.getString(0);
							if (!receiptProductId.isEmpty() && !receiptProductId.equals(listedProductId))
							{
								break verify;
							}

							receiptProductId = listedProductId;
						}

						// Uses purchaseToken first, then token; a blank token or an unknown
						// product leaves receipt null.
						String receiptToken = data.optString("purchaseToken", data.optString("token", ""));
						if (!receiptToken.trim().isEmpty() && Arrays.asList(productIds).contains(receiptProductId))
						{
							receipt = new e1_2(receiptToken, receiptProductId, 14, false);
						}
					}
				}
			}
			catch (Exception ignored)
			{
			}

			if (receipt != null)
			{
				String verifiedProductId = (String) receipt.c;
				String verifiedToken = (String) receipt.b;
				// The signed token and product must also match the unsigned JSON; any mismatch,
				// like a failed check, falls through to Unavailable.
				if (verifiedToken.equals(json.optString("token", json.optString("purchaseToken"))) && purchase.a().size() == 1 && verifiedProductId.equals(purchase.a().get(0)))
				{
					if (verifiedProductId.equals(noAdsProductId))
					{
						String token = json.optString("token", json.optString("purchaseToken"));
						// Acknowledges only when acknowledged is explicitly false, since a missing
						// field counts as true.
						if (!json.optBoolean("acknowledged", true) && acknowledgedTokens.add(token))
						{
							if (token == null)
							{
								n_2.g("Purchase token must be set");
								return null;
							}

							a0_2 params = new a0_2(2);
							params.b = token;
							billingClient.a(params, new ProductActions(this, token));
						}

						// Ownership is reported whether or not an acknowledge request was sent.
						enqueueEvent("noads", "owned", noAdsProductId, "", "");
						continue;
					}

					// Other products become credit events whose transaction id is the token
					// prefixed with "google-play:".
					enqueueEvent("credit", "", verifiedProductId, "", "google-play:" + verifiedToken);
					continue;
				}
			}

			// The last Pending or failed purchase decides the result: [pending, failed] gives
			// Unavailable, and [failed, pending] gives Pending.
			state = "Unavailable";
		}

		return state;
	}

	public final void enqueueState(String state)
	{
		enqueueEvent("state", state, "", "", "");
	}

	public final void enqueueEvent(String kind, String state, String productId, String price, String transactionId)
	{
		// Dropping events after dispose keeps the cleared queue from filling again.
		if (disposed)
		{
			return;
		}

		// Any JSON failure drops the event silently.
		try
		{
			JSONObject json = new JSONObject();
			json.put("generation", generation);
			json.put("kind", kind);
			json.put("state", state);
			json.put("productId", productId);
			json.put("price", price);
			json.put("transactionId", transactionId);
			messageQueue.add(json.toString());
		}
		catch (Exception ignored)
		{
		}
	}

	public final void runOnUiThread(Runnable action)
	{
		activity.runOnUiThread(() ->
		{
			// disposed is checked when the action runs, so actions posted before dispose but run
			// after it are skipped too.
			if (!disposed)
			{
				action.run();
			}
		});
	}
}
