// Stand-in for AndEngine's Box2D extension (no registry serves it): the registered connectors.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this)) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
