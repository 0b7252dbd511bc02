/*
 * Turns Box2D contacts into two static flags on ParticlyActivity: beginContact tests the category
 * bits of both fixtures and only ever sets a flag to true, never clearing it. The other callbacks
 * and the constructor do nothing.
 */
package com.welverex.boyfriend;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * The world's contact listener: a contact that begins on a basket-category fixture sets
 * ParticlyActivity.mIsHitBasket, one on a wall-category fixture sets mIsHitWall.
 */
public class WorldContact implements ContactListener {
	/**
	 * Bit masks that have to match the categoryBits given to basket and wall fixtures; a fixture
	 * with 0x0081 sets both flags.
	 */
	private static final short BASKET = 0x0080;
	private static final short WALL = 0x0001;

	public WorldContact(final ParticlyActivity pActivity) {
	}

	@Override
	public void beginContact(final Contact pContact) {
		for (final Fixture fixture : new Fixture[] { pContact.getFixtureA(), pContact.getFixtureB() }) {
			final short category = fixture.getFilterData().categoryBits;
			if ((category & BASKET) != 0) {
				ParticlyActivity.mIsHitBasket = true;
			}
			if ((category & WALL) != 0) {
				ParticlyActivity.mIsHitWall = true;
			}
		}
	}

	@Override
	public void endContact(final Contact pContact) {
	}

	@Override
	public void preSolve(final Contact pContact, final Manifold pOldManifold) {
	}

	@Override
	public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
	}
}
