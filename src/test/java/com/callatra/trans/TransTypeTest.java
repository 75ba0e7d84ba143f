/*
 * Checks the TransType lookups by transaction code. A known code gives its request path and
 * whether it needs a sign. An unknown or null code gives an empty path, counts as not known, and
 * needs no sign.
 */
package com.callatra.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransTypeTest {

	@Test
	public void looksUpPathAndSignFlagByCode() {
		assertEquals("/mall/userLogin.htm", TransType.getPathByCode("1001"));
		assertTrue(TransType.isKnownCode("5002"));
		assertTrue(TransType.needsSign("5002"));
		assertFalse(TransType.needsSign("1001"));
	}

	@Test
	public void unknownOrNullCodeHasNoPathAndNoSign() {
		assertEquals("", TransType.getPathByCode("0000"));
		assertFalse(TransType.isKnownCode(null));
		assertFalse(TransType.needsSign("0000"));
	}
}
