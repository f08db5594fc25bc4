// Stand-in for the location SDK's listener (the location SDK is not available): LocationClient
// hands each fix to it on the main thread.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
