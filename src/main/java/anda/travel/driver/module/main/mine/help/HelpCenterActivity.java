/*
 * Title-only screen: PlainScreenActivity builds the layout and shows the help-center string in its
 * head bar.
 */
package anda.travel.driver.module.main.mine.help;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class HelpCenterActivity extends PlainScreenActivity {

    public HelpCenterActivity() {
        super(R.string.plain_title_help_center);
    }
}
