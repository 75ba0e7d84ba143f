/*
 * Opens the agreement screen when the panel's agreement link is tapped. It starts the Agreement
 * activity from the panel's host activity and then applies slide animations, which must come right
 * after startActivity to take effect.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.activity.Agreement;

final class AgreementLinkListener
  implements View.OnClickListener
{
  final BankCardPanel page;
  
  AgreementLinkListener(BankCardPanel page)
  {
    this.page = page;
  }
  
  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.page.hostActivity, Agreement.class);
    this.page.hostActivity.startActivity(intent);
    this.page.hostActivity.overridePendingTransition(R.anim.ll_stand_slide_left, R.anim.ll_stand_slide_right);
  }
}
