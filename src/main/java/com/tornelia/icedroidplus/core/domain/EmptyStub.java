/*
 * Declares an empty package-private class with no members.
 */
package com.tornelia.icedroidplus.core.domain;

class EmptyStub {}
