// Stand-in for AndEngine GLES1 (no registry serves it): one particle, moved by its physics handler.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class Particle extends Entity {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}
}
