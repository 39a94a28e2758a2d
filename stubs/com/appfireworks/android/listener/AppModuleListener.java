// Stand-in for the tracker SDK's AppModuleListener: told how loading the tracker's module went.
package com.appfireworks.android.listener;

public interface AppModuleListener {
	void onModuleLoaded();

	void onModuleFailed();

	void onModuleClosed();

	void onModuleCached();
}
