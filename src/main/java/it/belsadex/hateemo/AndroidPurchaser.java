package it.belsadex.hateemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;

import it.belsadex.hateemo.inapp.IabHelper;
import it.belsadex.hateemo.inapp.IabResult;
import it.belsadex.hateemo.inapp.Inventory;
import it.belsadex.hateemo.inapp.Purchase;
import it.belsadex.hateemo.links.Purchaser;

public class AndroidPurchaser implements Purchaser
{
	//--------------------------------------------------------------
	private AndroidApplication context = null;
	//--------------------------------------------------------------

	//--------------------------------------------------------------
    // The InAppUtility
    private IabHelper 						mHelper 	= null;
    // Apply purchased listener
    IabHelper.OnIabPurchaseFinishedListener mPurchase	= null;
	//--------------------------------------------------------------

	//--------------------------------------------------------------
	// Action performed after purchasing
	private Action action 	= null;
	//--------------------------------------------------------------

	public AndroidPurchaser (AndroidApplication context)
	{
		this.context = context;

		// load your public license key
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArWSX7Z8pMnujO2aRPjuq" +
									    "eCGFrLcEi1BB+f0nFv21Fil+ThoV6z/58958x/Zs+46HMyyAv+7pX+iVd63DTCFT" +
									    "KsmV7Ty+87WiUbwBV2e/I4/2jhHgKcrRJqjuCdSAnJeDs9M94KS6VPlLP/V3o9Ns" +
									    "TGssgefUsdzliYo2rRVObdw0B8Ir+2KLtJNMya92qGpjzG7KSaZj2kBjSMDQchkQ" +
									    "DKFpDFkBOHTBmu8AkHOxvXO6B/KyJt3NrRcwVYFjze3kgAfdSkUA2S4S/fw4QjMz" +
									    "RJIJLmJrww8tR4p1tUyKnLmsXGiTrXz/YV5igT05kGnUXcLMIrIwpVk3kTeuHjNH" +
									    "swIDAQAB";

	    // Create the helper, passing it our context and the public key to verify signatures with
 	    mHelper = new IabHelper(context, base64EncodedPublicKey);

	    // enable debug logging
 	    mHelper.enableDebugLogging(true);

	    // Start setup. This is asynchronous and the specified listener
	    // will be called once setup completes.
 	    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	        public void onIabSetupFinished(IabResult result)
	        {
	            if (!result.isSuccess()) {
	                Log.d("IAB", "Problem setting up In-app Billing: " + result);
	            }
	            // get an inventory of stuff we own
	            Log.d("IAB", "Billing Success: " + result);

	            // retrieve stored preference value
	        	SharedPreferences save = AndroidPurchaser.this.context.getSharedPreferences("Save", 0);
	        	boolean ads = save.getBoolean("app_ads", true);
	        	// if it is not available or it is true, check whether remove ads was purchased
	        	if (ads)
	        	{
	        		Log.d("IAB", "Ads save not found or true: processing purchases");
	        		processPurchases();
	        	}
	        	// else, ads are already disabled
	        	else Log.d("IAB", "Ads save is false: ads disabled");
	        }
   	    });

 	    // when we've purchased an item, the purchaseFinished method will be called to deliver the result
	    mPurchase = new IabHelper.OnIabPurchaseFinishedListener()
	    {
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
	        {
	        	if (purchase != null)
	        	{
		            Log.d("IAB", "Purchase finished: " + result + ", purchase: " + purchase);
		            // if util is disposed or purchase failed we return
		            if (mHelper == null || result.isFailure()) return;
		            else if (!result.isSuccess()) return;
		            // if the purchase is a remove ads one
		            if (purchase.getSku().equals("remove_ads"))
		            {
		            	Log.d("IAB", "Purchase successful! Performing actions");
		            	// perform actions
		            	action.actionPerformed();
		            }
		            else
		            {
		            	mHelper.consumeAsync(purchase,
		            						 new IabHelper.OnConsumeFinishedListener() {
		            								public void onConsumeFinished(Purchase purchase, IabResult result)
		            								{
		        							            Log.d("IAB", "Consume successful! Performing actions");
		        							            // perform actions
		            					            	action.actionPerformed();
		            								}
		            							 });
		            }
	            }
	        }
	    };
	}

	@Override
	public void purchase(String sku, Action success)
	{
		action = success;
		// developer payload: current time
		Time time = new Time(); time.setToNow();
		mHelper.launchPurchaseFlow(context, sku, 10001, mPurchase, ""+time.toMillis(true));
	}

	@Override
	public void processPurchases()
	{
		// this listener handles the queryInventory action
	    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	    {
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	        {
	        	Log.d("IAB", "Query inventory finished");
	            // if helper was disposed, return
	            if (mHelper == null) return;
	            // if query fails, show banner
	            else if (result.isFailure())
	            {
	                Log.d("IAB", "Query result: failure");
	    	        Hateemo.getAdsHandler().showBannerAds(true);
	            }
	            else
	            {
	            	Log.d("IAB", "Query result: success");
	    	        // do we have the remove ads upgrade?
	    	        Purchase removeAdPurchase = inventory.getPurchase("remove_ads");
	    	        if (removeAdPurchase != null)
	    	        {
	            		Log.d("IAB", "Query remove_ads purchased result: true");
		    	        // retrieve store and preferrences
		    	        SharedPreferences save = context.getSharedPreferences("Save", 0);
		    	        SharedPreferences.Editor editor = save.edit();
		    	        // insert values
		    			editor.putBoolean("app_ads", false);
		    			editor.putBoolean("pur_Remove ads", true);
		    	        editor.commit();  // apply changes and save them
		    	        // apply purchase to store
		    	        if (Hateemo.getStore() != null && Hateemo.getStore().getItem("Remove ads") != null)
		    	        	Hateemo.getStore().purchase(Hateemo.getStore().getItem("Remove ads"));
	    	        }
	    	        else
	    	        {
	    	        	Log.d("IAB", "Query remove_ads purchased result: false");
	    	        	Hateemo.getAdsHandler().showBannerAds(true);
	    	        }
	            }
	        }
	    };

	    // query inventory
	    mHelper.queryInventoryAsync(mGotInventoryListener);
	}

	public void onDestroy()
	{
		// dispose helper
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
        Log.d("IAB", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// return true if this was handled by IAB or the helper is already disposed
		if (mHelper == null) return true;
		else if (mHelper.handleActivityResult(requestCode, resultCode, data))
		{
	        Log.d("IAB", "onActivityResult handled by IABUtil.");
	        return true;
	    }
		return false;
	}
}
