// Stand-in for Google Play's In-app Billing v3 AIDL interface (IInAppBillingService.aidl), reduced
// to the calls IabHelper makes. Stub.asInterface only resolves an in-process binder: there is no
// Parcel proxy for a remote one.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface
{
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	public static abstract class Stub extends Binder implements IInAppBillingService
	{
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		// the local interface of the binder, or null (no binder, or a remote one)
		public static IInAppBillingService asInterface(IBinder obj)
		{
			if (obj == null) return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService) return (IInAppBillingService) local;
			return null;
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
