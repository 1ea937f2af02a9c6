/*
 * A plain screen whose only specific behaviour is its title, taken from the bill string resource.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class BillActivity extends PlainScreenActivity {

    public BillActivity() {
        super(R.string.plain_title_bill);
    }
}
