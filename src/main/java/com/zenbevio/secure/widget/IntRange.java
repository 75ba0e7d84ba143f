/*
 * Mutable pair of ints holding a range's start and end.
 */
package com.zenbevio.secure.widget;

final class IntRange {
	int start;
	int end;
}
