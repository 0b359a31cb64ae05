/*
 * Empty package-private class; it declares no fields, methods or behavior.
 */
package com.tornelia.icedroidplus.core.adapters;

class FlightStatTimeStub {}
