/*
 * Shows PlainScreenActivity's screen, titled with the password-modify string resource.
 */
package anda.travel.driver.module.account.modify;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class PwdModifyActivity extends PlainScreenActivity {

    public PwdModifyActivity() {
        super(R.string.plain_title_pwd_modify);
    }
}
