/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tornelia.icedroidplus.core.global.support;

class Placeholder {}
