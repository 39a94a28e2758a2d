// Stand-in for AndEngine's IUpdateHandler: something an entity updates on every engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
