/*
 * Declares no members, so implementing it adds no methods.
 */
package com.zenbevio.secure.widget;

public interface Tag {
}
