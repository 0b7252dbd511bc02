package com.welverex.boyfriend;

/**
 * A level's teleporter, kept by name in ParticlyActivity.mTeleports.
 */
public class Teleporter {
}
