package com.quarovo.koorun3d;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
