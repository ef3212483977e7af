/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.org.pioneers.opec;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.org.pioneers.opec.permission.C2D_MESSAGE";
	}
}
