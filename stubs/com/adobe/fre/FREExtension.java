// Stand-in for the Adobe AIR runtime's Java API: the runtime constructs the extension and calls these.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
