/*
 * A plain screen whose only specific behaviour is its title, taken from the withdraw-details
 * string resource.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class WithdrawDetailsActivity extends PlainScreenActivity {

    public WithdrawDetailsActivity() {
        super(R.string.plain_title_withdraw_details);
    }
}
