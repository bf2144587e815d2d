package it.belsadex.hateemo.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the In-app Billing v3 service reports it, read from its JSON data (orderId,
 * packageName, productId, purchaseTime, purchaseState, developerPayload, purchaseToken). Only
 * IabHelper creates purchases, after verifying the signature of that data.
 */
public class Purchase
{
	private final String 	json;
	private final String 	sku;
	private final String 	token;
	private final String 	payload;
	private final int 		state;

	Purchase(String json) throws JSONException
	{
		JSONObject data = new JSONObject(json);
		this.json = json;
		this.sku = data.getString("productId");
		this.token = data.optString("purchaseToken", "");
		this.payload = data.optString("developerPayload", "");
		this.state = data.optInt("purchaseState", 0);
	}

	public String getSku()
	{
		return sku;
	}

	String getToken()
	{
		return token;
	}

	String getDeveloperPayload()
	{
		return payload;
	}

	// purchaseState 0 is purchased; anything else (canceled, refunded, pending) is not owned
	boolean isPurchased()
	{
		return state == 0;
	}

	@Override
	public String toString()
	{
		return "Purchase(" + sku + "): " + json;
	}
}
