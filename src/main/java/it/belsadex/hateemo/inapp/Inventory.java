package it.belsadex.hateemo.inapp;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases the player owns, by SKU.
 */
public class Inventory
{
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	Inventory() {}

	// the purchase of the sku, or null when it is not owned
	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase)
	{
		purchases.put(purchase.getSku(), purchase);
	}
}
