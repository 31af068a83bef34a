package com.vellavia.shaperun;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
