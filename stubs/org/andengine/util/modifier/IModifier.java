// Stand-in for AndEngine's IModifier: changes an item over time until it is finished.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
