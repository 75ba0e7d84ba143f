/*
 * Generated resource ID constant for one XML resource, referenced from code by name.
 */
package com.zenbevio.android.phone;

public final class R$xml
{
    public static final int ll_idcard_keyboard = 2131034112;
}
