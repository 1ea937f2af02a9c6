/*
 * A plain screen whose only specific behaviour is its title, taken from the withdrawal-record
 * string resource.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawalrecord;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class WithdrawaleRecordActivity extends PlainScreenActivity {

    public WithdrawaleRecordActivity() {
        super(R.string.plain_title_withdrawal_record);
    }
}
