/*
 * Pairs a response code with a message that already has the code and its name appended, so
 * toString needs no lookup. Only code 0 counts as success.
 */
package it.belsadex.hateemo.inapp;

/**
 * Outcome of an In-app Billing operation: a billing response code (0 is OK, negative codes are
 * the helper's own errors) and a readable message.
 */
public class IabResult
{
	private final int 		response;
	private final String 	message;

	IabResult(int response, String message)
	{
		this.response = response;
		// e.g. (1, "Purchase of x canceled.") gives "Purchase of x canceled. (response 1: User
		// canceled)".
		this.message = message + " (response " + response + ": " + describe(response) + ")";
	}

	public boolean isSuccess()
	{
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "IabResult: " + message;
	}

	/**
	 * Codes 0 to 8 and the helper's three codes have names; any other code is "Unknown".
	 */
	private static String describe(int response)
	{
		switch (response)
		{
			case 0: 	return "OK";
			case 1: 	return "User canceled";
			case 2: 	return "Service unavailable";
			case 3: 	return "Billing unavailable";
			case 4: 	return "Item unavailable";
			case 5: 	return "Developer error";
			case 6: 	return "Error";
			case 7: 	return "Item already owned";
			case 8: 	return "Item not owned";
			case IabHelper.IABHELPER_ERROR: 				return "Helper error";
			case IabHelper.IABHELPER_BAD_RESPONSE: 			return "Bad response";
			case IabHelper.IABHELPER_VERIFICATION_FAILED: 	return "Purchase verification failed";
			default: 	return "Unknown";
		}
	}
}
