/*
 * Stand-in for Google Play services' ConnectionResult (2013 API), under the name the app uses;
 * Maven Central does not serve it. The app reads none of its members.
 */
package com.google.android.gms.common;

public final class a_2 {
}
