/*
 * Binds to the Play Store billing service, checks that one-time items are supported, then buys,
 * lists and consumes them through it. startSetup must succeed before any other call: connected()
 * sets setupDone, and ready() hands out the service only while setup is done, the helper is not
 * disposed and the service is still connected. launchPurchaseFlow starts a purchase and records
 * the pending flow under the helper's lock; handleActivityResult finishes it once the host passes
 * in its activity result. The inventory and consume calls talk to the service on the calling
 * thread and post only their listeners.
 */
package it.belsadex.hateemo.inapp;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Talks to Google Play's In-app Billing v3 service for one-time ("inapp") items. Every purchase's
 * data must carry a valid SHA1withRSA signature by the app's public key, or it is neither owned
 * nor granted. No call throws: when billing is unavailable or the helper is not set up, the
 * listener gets a failure result. Listeners always run on the main thread, and never after
 * dispose().
 */
public class IabHelper
{
	//--------------------------------------------------------------
	// Billing v3 responses and the helper's own error codes
	static final int BILLING_RESPONSE_RESULT_OK 					= 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED 			= 1;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE 	= 3;
	/**
	 * The helper's own codes are negative, so they never collide with the service's responses, and
	 * IabResult.describe can name both kinds.
	 */
	static final int IABHELPER_ERROR 								= -1001;
	static final int IABHELPER_BAD_RESPONSE 						= -1002;
	static final int IABHELPER_VERIFICATION_FAILED 					= -1003;
	//--------------------------------------------------------------

	//--------------------------------------------------------------
	// Billing v3 service, bundle keys and intent extras
	private static final String BIND_ACTION 		= "com.android.vending.billing.InAppBillingService.BIND";
	private static final String VENDING_PACKAGE 	= "com.android.vending";
	private static final int 	API_VERSION 		= 3;
	private static final String ITEM_TYPE_INAPP 	= "inapp";
	private static final String RESPONSE_CODE 		= "RESPONSE_CODE";
	private static final String BUY_INTENT 			= "BUY_INTENT";
	private static final String ITEM_LIST 			= "INAPP_PURCHASE_ITEM_LIST";
	private static final String DATA_LIST 			= "INAPP_PURCHASE_DATA_LIST";
	private static final String SIGNATURE_LIST 		= "INAPP_DATA_SIGNATURE_LIST";
	private static final String CONTINUATION_TOKEN 	= "INAPP_CONTINUATION_TOKEN";
	private static final String PURCHASE_DATA 		= "INAPP_PURCHASE_DATA";
	private static final String DATA_SIGNATURE 		= "INAPP_DATA_SIGNATURE";
	private static final String TAG 				= "IabHelper";
	//--------------------------------------------------------------

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	//--------------------------------------------------------------
	private final Context 						context;
	private final String 						publicKey;
	private final Handler 						handler 	= new Handler(Looper.getMainLooper());
	private boolean 							debug 		= false;
	/**
	 * Volatile, because dispose() may run on another thread than the main-thread callbacks that
	 * read it.
	 */
	private volatile boolean 					disposed 	= false;
	private volatile boolean 					setupDone 	= false;
	/**
	 * Cleared by onServiceDisconnected, so after a disconnect ready() yields null even though
	 * setupDone is still true.
	 */
	private volatile IInAppBillingService 		service 	= null;
	/**
	 * Non-null while a bind is held or pending, which makes startSetup refuse a second start.
	 */
	private ServiceConnection 					connection 	= null;
	/**
	 * Kept only until connected() takes it, so the setup listener is called once.
	 */
	private OnIabSetupFinishedListener 			setupListener = null;
	//--------------------------------------------------------------

	//--------------------------------------------------------------
	// The purchase flow waiting for its activity result (guarded by this)
	private OnIabPurchaseFinishedListener 		purchaseListener = null;
	/**
	 * Compared with the request code in handleActivityResult to claim the result of this flow.
	 */
	private int 								purchaseRequest	= 0;
	private String 								purchaseSku 	= null;
	/**
	 * Stored as "" when there is no extra data, because Purchase reads a missing developerPayload
	 * as "", so the payload check in handleActivityResult still matches.
	 */
	private String 								purchasePayload = null;
	//--------------------------------------------------------------

	public IabHelper(Context context, String base64PublicKey)
	{
		// Prefers the application context, which bindService and unbindService then use for the
		// helper's whole life.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable)
	{
		debug = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		// A second call, or a call after dispose, reports IABHELPER_ERROR instead of binding
		// twice.
		if (disposed || setupDone || connection != null)
		{
			postSetup(listener, new IabResult(IABHELPER_ERROR, "Setup already started, or helper disposed."));
			return;
		}
		Intent intent = new Intent(BIND_ACTION);
		intent.setPackage(VENDING_PACKAGE);
		// An empty list means no billing service is installed, so BILLING_UNAVAILABLE is reported
		// without trying to bind.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		if (services == null || services.isEmpty())
		{
			postSetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
			return;
		}
		setupListener = listener;
		// Each callback ignores events after dispose. onNullBinding passes null, so connected()
		// reports the service as unavailable instead of leaving setup waiting.
		connection = new ServiceConnection()
		{
			public void onServiceConnected(ComponentName name, IBinder binder)
			{
				if (!disposed) connected(binder);
			}

			public void onNullBinding(ComponentName name)
			{
				if (!disposed) connected(null);
			}

			public void onServiceDisconnected(ComponentName name)
			{
				logDebug("Billing service disconnected.");
				service = null;
			}
		};
		boolean bound;
		try
		{
			// bindService can throw, for example a SecurityException; that is treated the same as
			// a refused bind.
			bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		catch (RuntimeException e)
		{
			bound = false;
		}
		if (!bound)
		{
			// unbind releases the connection and sets it to null, so a later startSetup passes the
			// guard and can try again.
			unbind();
			setupListener = null;
			postSetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service cannot be bound."));
		}
	}

	// on the main thread, once the billing service is bound
	private void connected(IBinder binder)
	{
		IabResult result;
		// asInterface of a null binder gives null, which is reported as billing unavailable.
		IInAppBillingService bound = IInAppBillingService.Stub.asInterface(binder);
		if (bound == null) result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service gave no interface.");
		else try
		{
			int response = bound.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
			if (response == BILLING_RESPONSE_RESULT_OK) result = new IabResult(response, "Setup successful.");
			else result = new IabResult(response, "Billing v3 not supported.");
		}
		catch (Exception e)
		{
			result = new IabResult(IABHELPER_ERROR, "Error checking billing v3 support: " + e);
		}
		// The service is kept even when v3 is not supported, but setupDone stays false, so ready()
		// still returns null.
		service = bound;
		setupDone = result.isSuccess();
		logDebug("Setup finished: " + result);
		// The listener is taken and cleared before it is called, and it is called directly because
		// this already runs on the main thread.
		OnIabSetupFinishedListener listener = setupListener;
		setupListener = null;
		if (listener != null) listener.onIabSetupFinished(result);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData)
	{
		// The service is read once into a local, so a dispose or disconnect during the call cannot
		// null it between the check and its use.
		IInAppBillingService billing = ready();
		if (billing == null)
		{
			postPurchase(listener, notReady());
			return;
		}
		try
		{
			Bundle buy = billing.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = buy == null ? IABHELPER_BAD_RESPONSE : responseCode(buy.get(RESPONSE_CODE));
			PendingIntent pending = response == BILLING_RESPONSE_RESULT_OK ? (PendingIntent) buy.getParcelable(BUY_INTENT) : null;
			if (pending == null)
			{
				// An OK code that comes with no PendingIntent becomes BAD_RESPONSE, so a failure
				// is never reported as success. Other codes pass through, e.g. 7 (item already
				// owned).
				postPurchase(listener, new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response, "Unable to buy " + sku + "."));
				return;
			}
			// The flow is recorded before the intent starts, so its result can be matched. A
			// second launch overwrites the first flow's listener.
			synchronized (this)
			{
				purchaseListener = listener;
				purchaseRequest = requestCode;
				purchaseSku = sku;
				purchasePayload = extraData == null ? "" : extraData;
			}
			logDebug("Launching buy intent for " + sku);
			act.startIntentSenderForResult(pending.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		}
		catch (Exception e)
		{
			synchronized (this)
			{
				// Cleared only if it is still this call's listener, so a newer flow set up
				// meanwhile keeps its own.
				if (purchaseListener == listener) purchaseListener = null;
			}
			postPurchase(listener, new IabResult(IABHELPER_ERROR, "Failed to launch the purchase of " + sku + ": " + e));
		}
	}

	// true when the result belongs to the purchase flow in progress; its listener is called here
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		OnIabPurchaseFinishedListener listener;
		String sku, payload;
		synchronized (this)
		{
			// Results of other requests return false, so the host can route them elsewhere.
			// Clearing the listener makes a repeated delivery return false too.
			if (purchaseListener == null || requestCode != purchaseRequest) return false;
			listener = purchaseListener;
			sku = purchaseSku;
			payload = purchasePayload;
			purchaseListener = null;
		}
		Purchase purchase = null;
		IabResult result;
		// Missing data or extras count as BAD_RESPONSE, while a missing code inside the extras
		// counts as OK (see responseCode).
		int response = data == null || data.getExtras() == null ? IABHELPER_BAD_RESPONSE : responseCode(data.getExtras().get(RESPONSE_CODE));
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK)
		{
			// verified() returns null when the signature check fails or the data does not parse as
			// a purchase.
			purchase = verified(data.getStringExtra(PURCHASE_DATA), data.getStringExtra(DATA_SIGNATURE));
			if (purchase == null)
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for " + sku + ".");
			else if (!purchase.isPurchased() || !purchase.getSku().equals(sku) || !purchase.getDeveloperPayload().equals(payload))
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase data does not match the purchase of " + sku + ".");
			else result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
			// On any failure the purchase is dropped, so the listener never receives an unverified
			// purchase.
			if (result.isFailure()) purchase = null;
		}
		else if (resultCode == Activity.RESULT_OK) result = new IabResult(response, "Problem purchasing " + sku + ".");
		else if (resultCode == Activity.RESULT_CANCELED)
			result = new IabResult(response < 0 || response == BILLING_RESPONSE_RESULT_OK ? BILLING_RESPONSE_RESULT_USER_CANCELED : response, "Purchase of " + sku + " canceled.");
		else result = new IabResult(IABHELPER_ERROR, "Unknown purchase result code " + resultCode + ".");
		logDebug("Purchase finished: " + result);
		// Called synchronously on the caller's thread, not through post(). dispose() clears the
		// pending listener, so this path is not reached after it.
		if (listener != null) listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		IabResult result;
		IInAppBillingService billing = ready();
		// The consume request runs on the calling thread; only the listener is posted, and it
		// receives the purchase as passed, even null.
		if (billing == null) result = notReady();
		else if (purchase == null || TextUtils.isEmpty(purchase.getToken()))
			result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase token to consume.");
		else try
		{
			int response = billing.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
			result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Error consuming ") + purchase.getSku() + ".");
		}
		catch (Exception e)
		{
			result = new IabResult(IABHELPER_ERROR, "Error consuming " + purchase.getSku() + ": " + e);
		}
		final IabResult consumed = result;
		post(new Runnable()
		{
			public void run()
			{
				if (listener != null) listener.onConsumeFinished(purchase, consumed);
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
	{
		IabResult result;
		Inventory inventory = new Inventory();
		IInAppBillingService billing = ready();
		if (billing == null) result = notReady();
		else result = queryPurchases(billing, inventory);
		final IabResult queried = result;
		// On failure the listener gets a null inventory, so purchases already added from earlier
		// pages are not passed on.
		final Inventory owned = result.isSuccess() ? inventory : null;
		post(new Runnable()
		{
			public void run()
			{
				if (listener != null) listener.onQueryInventoryFinished(queried, owned);
			}
		});
	}

	// puts the verified, purchased items into the inventory
	private IabResult queryPurchases(IInAppBillingService billing, Inventory inventory)
	{
		try
		{
			// A null token asks for the first page.
			String continuation = null;
			do
			{
				Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuation);
				int response = owned == null ? IABHELPER_BAD_RESPONSE : responseCode(owned.get(RESPONSE_CODE));
				if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Error querying owned items.");
				ArrayList<String> data = owned.getStringArrayList(DATA_LIST);
				ArrayList<String> signatures = owned.getStringArrayList(SIGNATURE_LIST);
				// The item list is only checked for presence; each SKU is read from that item's
				// purchase data.
				if (owned.getStringArrayList(ITEM_LIST) == null || data == null || signatures == null)
					return new IabResult(IABHELPER_BAD_RESPONSE, "Owned items bundle lacks its lists.");
				for (int i = 0; i < data.size(); i++)
				{
					// A missing signature at index i fails verification. Items that fail
					// verification or are not purchased are logged and skipped, and the query
					// still succeeds.
					Purchase purchase = verified(data.get(i), i < signatures.size() ? signatures.get(i) : null);
					if (purchase != null && purchase.isPurchased()) inventory.addPurchase(purchase);
					else Log.w(TAG, "Owned item not verified, ignored: " + data.get(i));
				}
				String next = owned.getString(CONTINUATION_TOKEN);
				// If the service repeats the token it just got, paging stops, so the loop cannot
				// repeat forever; a null or empty token also ends it.
				continuation = TextUtils.equals(next, continuation) ? null : next;
			}
			while (!TextUtils.isEmpty(continuation));
		}
		catch (Exception e)
		{
			return new IabResult(IABHELPER_ERROR, "Error querying owned items: " + e);
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed.");
	}

	public void dispose()
	{
		logDebug("Disposing.");
		// disposed is set first, so posted callbacks and connection callbacks still in flight drop
		// out before unbinding.
		disposed = true;
		setupDone = false;
		unbind();
		service = null;
		setupListener = null;
		synchronized (this)
		{
			purchaseListener = null;
		}
	}

	//--------------------------------------------------------------

	// the bound service when setup succeeded and the helper is not disposed, else null
	private IInAppBillingService ready()
	{
		return disposed || !setupDone ? null : service;
	}

	private IabResult notReady()
	{
		return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, disposed ? "Helper disposed." : "Billing not set up.");
	}

	private void unbind()
	{
		// Returns at once when nothing is bound, so unbind can run again, e.g. dispose after a
		// failed setup.
		if (connection == null) return;
		try
		{
			context.unbindService(connection);
		}
		catch (RuntimeException e)
		{
			logDebug("Unbinding failed: " + e);
		}
		connection = null;
	}

	// the purchase of the signed data, or null when the signature does not verify
	private Purchase verified(String data, String signature)
	{
		// Data that verifies but lacks productId makes the Purchase constructor throw, and it is
		// then rejected just like a bad signature.
		if (!verify(publicKey, data, signature)) return null;
		try
		{
			return new Purchase(data);
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	private static boolean verify(String base64PublicKey, String data, String signature)
	{
		// An empty key, data or signature fails without any crypto work.
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) return false;
		try
		{
			// The key is decoded from Base64 X.509 bytes on each call. Decoding or key errors are
			// caught below and count as a failed check.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature check = Signature.getInstance("SHA1withRSA");
			check.initVerify(key);
			// The signature covers the UTF-8 bytes of the data string exactly as received.
			check.update(data.getBytes("UTF-8"));
			return check.verify(Base64.decode(signature, Base64.DEFAULT));
		}
		catch (Exception e)
		{
			Log.w(TAG, "Signature verification failed: " + e);
			return false;
		}
	}

	// a missing response code means OK (as the v3 service sends it); an unexpected type is a bad response
	private static int responseCode(Object code)
	{
		if (code == null) return BILLING_RESPONSE_RESULT_OK;
		if (code instanceof Integer) return ((Integer) code).intValue();
		// A Long code is narrowed to int.
		if (code instanceof Long) return (int) ((Long) code).longValue();
		return IABHELPER_BAD_RESPONSE;
	}

	private void post(final Runnable callback)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				// disposed is checked when the callback runs, not when it is posted, so callbacks
				// queued before dispose() are dropped.
				if (!disposed) callback.run();
			}
		});
	}

	private void postSetup(final OnIabSetupFinishedListener listener, final IabResult result)
	{
		// Failures found inside startSetup are posted too, so the setup listener never runs inside
		// the startSetup call.
		logDebug("Setup finished: " + result);
		post(new Runnable()
		{
			public void run()
			{
				if (listener != null) listener.onIabSetupFinished(result);
			}
		});
	}

	private void postPurchase(final OnIabPurchaseFinishedListener listener, final IabResult result)
	{
		logDebug("Purchase finished: " + result);
		post(new Runnable()
		{
			public void run()
			{
				// A posted purchase result always carries a null purchase.
				if (listener != null) listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	private void logDebug(String message)
	{
		if (debug) Log.d(TAG, message);
	}
}
