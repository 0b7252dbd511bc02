// Stand-in for AndEngine's Box2D extension (no registry serves it): the registered connectors.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this)) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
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
