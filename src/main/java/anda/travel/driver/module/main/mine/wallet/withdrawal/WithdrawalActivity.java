/*
 * A plain screen whose only specific behaviour is its title, taken from the withdrawal string
 * resource.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class WithdrawalActivity extends PlainScreenActivity {

    public WithdrawalActivity() {
        super(R.string.plain_title_withdrawal);
    }
}
