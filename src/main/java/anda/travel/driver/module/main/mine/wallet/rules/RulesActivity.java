/*
 * A plain screen whose only specific behaviour is its title, taken from the rules string resource.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class RulesActivity extends PlainScreenActivity {

    public RulesActivity() {
        super(R.string.plain_title_rules);
    }
}
