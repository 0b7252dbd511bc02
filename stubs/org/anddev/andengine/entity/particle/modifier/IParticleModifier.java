// Stand-in for AndEngine GLES1 (no registry serves it): changes particles over their life. The
// stand-in spawns no particle, so its modifiers are only kept in their system.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
