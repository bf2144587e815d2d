// Stand-in for Google Play's In-app Billing v3 service (the Play Store's
// com.android.vending.billing.InAppBillingService.BIND service), for Robolectric tests. It answers
// as a store where nothing was paid: billing is supported, nothing is owned, a buy request ends
// as canceled by the user, and consuming finds nothing owned. It grants nothing.
package com.android.vending.billing;

import java.util.ArrayList;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import static org.robolectric.Shadows.shadowOf;

public class PlayBillingService extends IInAppBillingService.Stub
{
	public static final String BIND_ACTION 	= "com.android.vending.billing.InAppBillingService.BIND";
	public static final String PACKAGE 		= "com.android.vending";
	public static final String SERVICE 		= "com.android.vending.billing.InAppBillingService";

	public static final int RESULT_OK 				= 0;
	public static final int RESULT_USER_CANCELED 	= 1;
	public static final int RESULT_ITEM_NOT_OWNED 	= 8;

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type)
	{
		return RESULT_OK;
	}

	// the player cancels: no BUY_INTENT, no purchase
	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
	{
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
		return answer;
	}

	// nothing owned
	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
	{
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", RESULT_OK);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
	{
		return RESULT_ITEM_NOT_OWNED;
	}

	// the intent IabHelper binds with
	public static Intent bindIntent()
	{
		Intent intent = new Intent(BIND_ACTION);
		intent.setPackage(PACKAGE);
		return intent;
	}

	// makes a new stand-in service visible and bindable in the Robolectric application; returns it
	public static PlayBillingService install(Application application)
	{
		PlayBillingService service = new PlayBillingService();
		install(application, service);
		return service;
	}

	// makes the given binder (a subclass of this stand-in, or even null) the one bound for billing
	public static void install(Application application, IBinder binder)
	{
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = PACKAGE;
		info.serviceInfo.name = SERVICE;
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(bindIntent(), info);
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bindIntent(), new ComponentName(PACKAGE, SERVICE), binder);
	}
}
