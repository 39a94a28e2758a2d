// Stand-in for AndEngine's IEntity: a node of the scene graph.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	IEntity getParent();

	void setParent(IEntity pParent);

	float getWidth();

	float getHeight();

	boolean detachChild(IEntity pEntity);

	float getSceneX();

	float getSceneY();
}
