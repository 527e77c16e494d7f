// Stand-in for the Adobe AIR runtime's Java API: an ActionScript value handed to a function.
package com.adobe.fre;

public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	/**
	 * This returns the stored string with no checks, unlike AIR's getAsString, which can throw
	 * FRETypeMismatchException.
	 */
	public String getAsString() {
		return value;
	}
}
